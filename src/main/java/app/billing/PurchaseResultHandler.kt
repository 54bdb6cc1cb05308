package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import tb.d0_2

/** Callback handler for consume/ack results, associated with a single [purchase]. */
class PurchaseResultHandler(
    val handler: BillingRepo,
    val purchase: Purchase,
) {
    fun onConsumeResult(result: BillingResult) {
        d0_2.X("consumeAsync: ${result.responseCode} ${result.debugMessage}")
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            handler.callbackListener.onPurchases(purchase.a())
        }
    }

    fun onAcknowledgeResult(result: BillingResult) {
        d0_2.X("acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            handler.callbackListener.onPurchases(purchase.a())
            d0_2.X("success acknowledge")
        }
    }
}
