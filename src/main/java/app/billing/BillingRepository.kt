package app.billing

import app.levels.NoAdsPurchaseHandler
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.logging.Log

/**
 * Holds the [BillingClient] and handles incoming purchases.
 *
 * The SKU details query after a reconnect is throttled by [skuQueryLock]/[skuQueryAllowed]
 * so repeated SERVICE_DISCONNECTED responses only trigger it once.
 */
abstract class BillingRepo {

    /** Callback listener for results. Set by owner. */
    lateinit var callbackListener: NoAdsPurchaseHandler

    val cachedPurchases = ArrayList<Purchase>()

    /** Details of [skusNames] as the store gave them, for the purchase flow. */
    val skuDetails = ArrayList<SkuDetails>()

    /** SKUs to query. */
    lateinit var skusNames: List<String>

    /** Main billing client. */
    var billingClient: BillingClient? = null

    /** Lock for the SKU details query after a reconnect. */
    val skuQueryLock = Mutex()
    var skuQueryAllowed = true

    var reconnecting = false

    /** Owned scopes for async work triggered by billing callbacks. */
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)

    /** The shared [BillingUpdateListener] — its [onPurchasesUpdated] delegates back to [handlePurchase]. */
    val purchaseListener: BillingUpdateListener = BillingUpdateListener(this)

    /**
     * Consumes a purchased item that is not yet acknowledged, otherwise acknowledges it.
     */
    fun handlePurchase(purchase: Purchase?) {
        val handler = this
        Log.debug("handlePurchase $purchase")
        if (purchase == null) {
            return
        }
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        Log.debug(purchase.toString())
        if (!purchase.isAcknowledged) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            ioScope.launch {
                val client = billingClient!!
                val responseListener = PurchaseResultHandler(handler, purchase)
                client.consumeAsync(consumeParams) { result, _ ->
                    responseListener.onConsumeResult(result)
                }
            }
        } else {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            ioScope.launch {
                val client = billingClient!!
                val params = acknowledgeParams.build()
                val responseListener = PurchaseResultHandler(handler, purchase)
                client.acknowledgePurchase(
                    params,
                    responseListener::onAcknowledgeResult
                )
            }
        }
    }
}
