package app.selector

import app.container.AppContainer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Reports an ad's paid impression to analytics; [kind] 16 is the interstitial, 17 the rewarded ad.
 */
class AdRevenueListener(val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val format = if (kind == 16) "interstitial" else "rewarded"
        AppContainer.analytics?.reportAdRevenue(ad.revenue, ad.networkName, format, ad.adUnitId, "USD")
    }
}
