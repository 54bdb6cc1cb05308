/*
 * Gets the result of the consume or acknowledge call that handlePurchase started for one purchase.
 * On OK it passes purchase.a() to the repo's callbackListener; any other response code is only
 * logged.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.logging.Log

/** Callback handler for consume/ack results, associated with a single [purchase]. */
class PurchaseResultHandler(
    val handler: BillingRepo,
    val purchase: Purchase,
) {
    fun onConsumeResult(result: BillingResult) {
        Log.debug("consumeAsync: ${result.responseCode} ${result.debugMessage}")
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            handler.callbackListener.onPurchases(purchase.a())
        }
    }

    fun onAcknowledgeResult(result: BillingResult) {
        Log.debug("acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
        // Success is reported the same way as for a consume, so the listener cannot tell the two
        // apart.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            handler.callbackListener.onPurchases(purchase.a())
            Log.debug("success acknowledge")
        }
    }
}
