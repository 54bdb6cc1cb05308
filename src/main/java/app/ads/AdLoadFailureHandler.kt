/*
 * Callable tied to one ad manager and one kind. Kind 0 logs and reports an interstitial no-fill,
 * and any other kind logs and reports a rewarded no-fill; both then launch a reload on the
 * manager's background scope.
 */
package app.ads

import ads.BaseAdManager
import app.logging.AppLog
import app.container.AppContainer
import kotlinx.coroutines.launch

class AdLoadFailureHandler(
    val adInfo: BaseAdManager,
    val manager: AdsManager,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                AppLog.log("onInterstitialLoadFailed ${adInfo.network} ${adInfo.interstitialAdUnitId}")
                AppContainer.analytics?.logInterstitialNoFill(adInfo.network)
                // The reload runs off the calling thread, and reloadCoroutine first waits a poll
                // interval.
                manager.backgroundScope.launch { manager.reloadCoroutine() }
            }

            else -> {
                AppLog.log("onRewardLoadFailed ${adInfo.network}")
                AppContainer.analytics?.logEvent("ad_video_nofill", mapOf("network" to adInfo.network))
                manager.backgroundScope.launch { manager.reloadCoroutine() }
            }
        }
    }
}
