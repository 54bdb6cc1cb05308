// Stand-in for Google Play Billing (com.android.billingclient:billing, 6.x API): BillingClient and the Play store
// behind it. The store holds no purchase: a purchase flow ends unpaid (USER_CANCELED) and queries find nothing.
// Only a test's own call to recordPurchase() puts a purchase there (and reports it as a finished flow would).
// Replies come on the main thread, as from the Play service.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set
    private val main = Handler(Looper.getMainLooper())

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build(): BillingClient = BillingClient(listener).also { clients.add(it) }
    }

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun endConnection() {
        isReady = false
    }

    /** queryPurchasesAsync(type, listener) under its shrunk name. */
    fun h(skuType: String, listener: PurchasesResponseListener) {
        val result = result()
        val owned = if (isReady) purchases.filter { it.type == skuType } else emptyList()
        main.post { listener.onQueryPurchasesResponse(result, owned) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val result = result()
        val details = if (isReady) params.skusList.map { SkuDetails(it, params.skuType) } else null
        main.post { listener.onSkuDetailsResponse(result, details) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result()
        // No payment can be made here: the flow ends unpaid.
        main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null) }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
        val result = if (!isReady) result()
        else if (purchase == null) BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "not owned")
        else BillingResult(BillingResponseCode.OK, "").also { purchases.remove(purchase) }
        main.post { listener.onConsumeResponse(result, params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
        val result = if (!isReady) result()
        else if (purchase == null) BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "not owned")
        else BillingResult(BillingResponseCode.OK, "").also { purchase.isAcknowledged = true }
        main.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    private fun result() =
        if (isReady) BillingResult(BillingResponseCode.OK, "")
        else BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")

    companion object {
        private val clients = ArrayList<BillingClient>()
        private val purchases = ArrayList<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * For tests only: the user bought [productId]. It is owned from now on and each client's purchases listener
         * hears of it as at the end of a purchase flow.
         */
        @JvmStatic
        fun recordPurchase(productId: String): Purchase {
            val purchase = Purchase(arrayListOf(productId), SkuType.INAPP, "token-$productId-${purchases.size}")
            purchases.add(purchase)
            for (client in clients) client.main.post {
                client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), mutableListOf(purchase))
            }
            return purchase
        }
    }
}
