/*
 * Serves as the billing client's connection, purchase and SKU-details listener for one
 * BillingRepo, writing every result into that repo's fields. reconnecting follows the connection
 * state, and each good answer replaces skuDetails or cachedPurchases whole. skuQueryAllowed turns
 * true once details arrive.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import app.logging.Log

/**
 * Answers of the billing service to [repo]: once connected it restores the owned purchases and asks for the details
 * of [BillingRepo.skusNames]; the details are kept for the purchase flow.
 */
class QueryResponseListener(val repo: BillingRepo) :
    BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.debug("onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // A non-OK setup leaves the repo untouched, reconnecting included.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        repo.reconnecting = true
        // Without a client nothing is queried, though reconnecting is already true.
        val client = repo.billingClient ?: return
        client.h("inapp", this)
        client.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(ArrayList(repo.skusNames)).setType("inapp").build(),
            this
        )
    }

    override fun onBillingServiceDisconnected() {
        Log.debug("onBillingServiceDisconnected")
        repo.reconnecting = false
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // A failed or null answer keeps the previous details list instead of emptying it.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null) return
        repo.skuDetails.clear()
        repo.skuDetails.addAll(skuDetailsList)
        repo.skuQueryAllowed = true
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        repo.cachedPurchases.clear()
        repo.cachedPurchases.addAll(purchases)
        // Every returned purchase goes through handlePurchase, whether or not an earlier query
        // already returned it.
        for (purchase in purchases) repo.handlePurchase(purchase)
    }
}
