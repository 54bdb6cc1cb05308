/*
 * Sets up billing for the single no_ads product and starts its purchase flow on request. The init
 * block sets skusNames, the callback handler and the client before startConnection, because the
 * connection listener receives this repository.
 */
package app.levels

import android.app.Activity
import app.billing.BillingRepo
import app.billing.QueryResponseListener
import app.container.AppContainer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

/**
 * The "no ads" purchase: connects to Play Billing, restores an owned purchase, and runs the purchase flow.
 */
class NoAdsBilling : BillingRepo() {
    val productId = "no_ads"

    init {
        skusNames = listOf(productId)
        callbackListener = NoAdsPurchaseHandler(this)
        billingClient = BillingClient.newBuilder(AppContainer.application())
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(QueryResponseListener(this))
    }

    fun buyNoAds(activity: Activity) {
        // Returns without doing anything while skuDetails has no entry for productId.
        val details = skuDetails.find { it.sku == productId } ?: return
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
    }
}
