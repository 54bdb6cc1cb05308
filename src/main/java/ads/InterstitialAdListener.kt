package ads

import androidx.lifecycle.q0_2
import app.container.AppContainer
import app.logging.AppLog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Interstitial events of [adManager]: a load failure goes to its onSuccess handler (the kind-0 failure handler
 * AdsInitCoroutine puts there), a shown ad is counted and marked as showing, and a closed one is loaded again.
 */
class InterstitialAdListener(val adManager: AdManager) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        AppLog.log("onInterstitialLoaded ${ad.networkName}")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adManager.onSuccess?.invoke()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppContainer.prefs().setShowingAds(true)
        q0_2.k(ad.networkName)
    }

    override fun onAdHidden(ad: MaxAd) {
        AppContainer.prefs().setShowingAds(false)
        adManager.load_interstitial()
        afterInterstitial()
    }

    private fun afterInterstitial() {
        val ads = AppContainer.adsManager
        val done = ads.afterInterstitial
        ads.afterInterstitial = null
        done?.invoke()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLog.log("onInterstitialDisplayFailed $error")
        adManager.load_interstitial()
        afterInterstitial()
    }
}
