package ads

import app.container.AppContainer
import app.core.EventName
import app.core.ListenerRegistry
import app.logging.AppLog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

/**
 * Rewarded events of [adManager]: a load failure goes to its onFailure handler, the reward is posted as
 * ADD_REWARDED, and a closed video runs onClosed (the watched-video count) and loads the next one.
 */
class RewardedAdListener(val adManager: AdManager) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        AppLog.log("onRewardedLoaded ${ad.networkName}")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adManager.onFailure?.invoke()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppContainer.prefs().setShowingAds(true)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        ListenerRegistry.addPending(EventName.ADD_REWARDED, null)
    }

    override fun onAdHidden(ad: MaxAd) {
        AppContainer.prefs().setShowingAds(false)
        adManager.onClosed?.invoke()
        adManager.load_rewarded()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLog.log("onRewardedDisplayFailed $error")
        adManager.load_rewarded()
    }
}
