// Stand-in for AppMetrica's AdRevenue and AdType: an ad revenue record built the way the SDK's builder does.
package io.appmetrica.analytics

import java.util.Currency

enum class AdType { NATIVE, BANNER, REWARDED, INTERSTITIAL, MREC, OTHER }

/**
 * Holds the revenue as a Double, where AppMetrica's AdRevenue holds a BigDecimal, and carries no
 * precision or payload.
 */
class AdRevenue private constructor(
    val adRevenue: Double,
    val currency: Currency,
    val adNetwork: String?,
    val adPlacementName: String?,
    val adType: AdType?,
    val adUnitName: String?
) {
    class Builder internal constructor(private val revenue: Double, private val currency: Currency) {
        private var network: String? = null
        private var placement: String? = null
        private var type: AdType? = null
        private var unit: String? = null
        fun withAdNetwork(value: String?) = apply { network = value }
        fun withAdPlacementName(value: String?) = apply { placement = value }
        fun withAdType(value: AdType?) = apply { type = value }
        fun withAdUnitName(value: String?) = apply { unit = value }
        fun build() = AdRevenue(revenue, currency, network, placement, type, unit)
    }

    companion object {
        @JvmStatic
        fun newBuilder(revenue: Double, currency: Currency) = Builder(revenue, currency)
    }
}
