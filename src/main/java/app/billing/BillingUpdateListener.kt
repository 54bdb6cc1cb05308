/*
 * Serves as the listener for two unrelated callbacks and picks its role by casting owner, so owner
 * must be a BillingRepo for purchase updates and an AdManager for SDK start. On OK, each purchase
 * goes to repo.handlePurchase. ITEM_ALREADY_OWNED queries again with a QueryResponseListener.
 * SERVICE_DISCONNECTED either restarts the connection or, while repo.reconnecting is true, runs a
 * single SKU details query guarded by the repo's shared Mutex and flag.
 */
package app.billing

import ads.AdManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.launch
import app.logging.Log

/**
 * Handles purchase updates when [owner] is a [BillingRepo], and mutes the AppLovin SDK
 * once it is initialized when [owner] is an [AdManager].
 */
class BillingUpdateListener(val owner: Any) :
    com.android.billingclient.api.PurchasesUpdatedListener,
    com.applovin.sdk.AppLovinSdk.SdkInitializationListener {

    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        // With an AdManager owner this cast throws ClassCastException.
        val repo = owner as BillingRepo
        val responseCode = billingResult.responseCode
        val message = billingResult.debugMessage
        Log.debug("onPurchasesUpdated: $responseCode $message")
        when (responseCode) {
            // OK
            BillingClient.BillingResponseCode.OK -> {
                // OK with a null list does nothing; handlePurchase itself drops purchases that are
                // not in the PURCHASED state.
                if (purchases != null) {
                    for (purchase in purchases) {
                        repo.handlePurchase(purchase)
                    }
                }
            }
            // Item already owned
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.debug("onPurchasesUpdated: The user already owns this item")
                // billingClient must already be set, since the !! throws on null.
                repo.billingClient!!.h("inapp", QueryResponseListener(repo))
            }
            // User canceled
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.debug("onPurchasesUpdated: User canceled the purchase")
            }
            // Developer error
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.debug("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
            // SERVICE_DISCONNECTED
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.debug("SERVICE_DISCONNECTED")
                val client = repo.billingClient
                // Without a client there is nothing to reconnect, so the response is only logged.
                if (client == null) {
                    return
                }
                // The first disconnect restarts the connection, with a QueryResponseListener as
                // the state listener; while reconnecting is true, the SKU query path runs instead.
                if (!repo.reconnecting) {
                    client.startConnection(QueryResponseListener(repo))
                } else {
                    // A coroutine is needed because Mutex.lock suspends, and the client is checked
                    // again because it may be cleared before this runs.
                    repo.mainScope.launch {
                        // check again for null
                        if (repo.billingClient == null) {
                            return@launch
                        }
                        repo.skuQueryLock.lock()
                        try {
                            // The flag makes the query one-shot: the first coroutine clears it and
                            // every later one returns early, and nothing here sets it back to
                            // true.
                            if (!repo.skuQueryAllowed) {
                                return@launch
                            }
                            repo.skuQueryAllowed = false

                            val params = SkuDetailsParams.newBuilder()
                            // skusNames is lateinit, so reading it before it is set throws.
                            params.setSkusList(ArrayList(repo.skusNames))
                            params.setType("inapp")

                            // The query is only launched here, so it may start after the lock has
                            // been released.
                            repo.ioScope.launch {
                                repo.billingClient!!.querySkuDetailsAsync(
                                    params.build(),
                                    QueryResponseListener(repo)
                                )
                            }
                        } finally {
                            // The finally block also runs on the early return, so the lock is
                            // never left held.
                            repo.skuQueryLock.unlock()
                        }
                    }
                }
            }
        }
    }

    override fun onSdkInitialized(configuration: com.applovin.sdk.AppLovinSdkConfiguration?) {
        val manager = owner as AdManager
        // Muting is applied before the first interstitial and rewarded ads are requested below.
        com.applovin.sdk.AppLovinSdk.getInstance(manager.context).settings.isMuted = true
        // The first ads are loaded once the SDK is up.
        app.container.AppContainer.adsManager.loadInterstitial()
        app.container.AppContainer.adsManager.loadRewarded()
    }
}
