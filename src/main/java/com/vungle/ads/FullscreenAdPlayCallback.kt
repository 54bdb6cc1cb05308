/*
 * Passes a fullscreen ad's playback events to its listener on the UI thread and times the stages
 * of playback for analytics. The metrics form a chain across calls: onAdStart ends show-to-present
 * and starts present-to-display, onAdImpression ends that and starts display-to-click, and
 * onAdClick ends the last one. Each ended metric is logged with the ad's placement, creative and
 * event ids.
 */
package com.vungle.ads

import com.vungle.ads.internal.presenter.AdPlayCallback
import com.vungle.ads.internal.util.ThreadUtil

class FullscreenAdPlayCallback(private val receiver: BaseFullscreenAd) : AdPlayCallback {

    override fun onAdClick(str: String?) {
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdClicked(receiver) }
        receiver.displayToClickMetric.markEnd()
        AnalyticsClient.logMetric(receiver.displayToClickMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
    }

    override fun onAdEnd(str: String?) {
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdEnd(receiver) }
    }

    override fun onAdImpression(str: String?) {
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdImpression(receiver) }
        receiver.presentToDisplayMetric.markEnd()
        AnalyticsClient.logMetric(receiver.presentToDisplayMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
        receiver.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(str: String?) {
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdLeftApplication(receiver) }
    }

    override fun onAdRewarded(str: String?) {
        // Only listeners that implement RewardedAdListener receive the reward callback.
        ThreadUtil.runOnUiThread { (receiver.adListener as? RewardedAdListener)?.onAdRewarded(receiver) }
    }

    /**
     * Each metric ended here or in the next callbacks is started one step earlier, so the chain
     * relies on start, impression and click arriving in that order.
     */
    override fun onAdStart(str: String?) {
        receiver.signalManager.increaseSessionDepthCounter()
        receiver.showToPresentMetric.markEnd()
        AnalyticsClient.logMetric(receiver.showToPresentMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
        receiver.presentToDisplayMetric.markStart()
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdStart(receiver) }
    }

    /**
     * Failure ends only the show-to-fail metric, which is not started anywhere in this class.
     */
    override fun onFailure(error: VungleError) {
        ThreadUtil.runOnUiThread { receiver.adListener?.onAdFailedToPlay(receiver, error) }
        receiver.showToFailMetric.markEnd()
        AnalyticsClient.logMetric(receiver.showToFailMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
    }
}
