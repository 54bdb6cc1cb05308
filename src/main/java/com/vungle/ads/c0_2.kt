package com.vungle.ads

import com.vungle.ads.internal.presenter.c_2
import com.vungle.ads.internal.util.e0

/**
 * Listener callbacks are posted to the UI thread, while metrics are marked and logged on the
 * calling thread.
 */
class c0_2(private val receiver: d0_2) : c_2 {

    override fun onAdClick(str: String?) {
        e0.runOnUiThread { receiver.adListener?.onAdClicked(receiver) }
        receiver.displayToClickMetric.markEnd()
        s_2.logMetric(receiver.displayToClickMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
    }

    override fun onAdEnd(str: String?) {
        e0.runOnUiThread { receiver.adListener?.onAdEnd(receiver) }
    }

    override fun onAdImpression(str: String?) {
        e0.runOnUiThread { receiver.adListener?.onAdImpression(receiver) }
        receiver.presentToDisplayMetric.markEnd()
        s_2.logMetric(receiver.presentToDisplayMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
        // Each stage closes one metric and opens the next: start ends show-to-present, impression
        // ends present-to-display, and a click ends display-to-click.
        receiver.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(str: String?) {
        e0.runOnUiThread { receiver.adListener?.onAdLeftApplication(receiver) }
    }

    override fun onAdRewarded(str: String?) {
        // Only listeners that implement x1_2 receive the reward callback.
        e0.runOnUiThread { (receiver.adListener as? x1_2)?.onAdRewarded(receiver) }
    }

    override fun onAdStart(str: String?) {
        // The session depth is counted before any metric is logged or the listener is told.
        receiver.signalManager.increaseSessionDepthCounter()
        receiver.showToPresentMetric.markEnd()
        s_2.logMetric(receiver.showToPresentMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
        receiver.presentToDisplayMetric.markStart()
        e0.runOnUiThread { receiver.adListener?.onAdStart(receiver) }
    }

    override fun onFailure(error: k3_2) {
        e0.runOnUiThread { receiver.adListener?.onAdFailedToPlay(receiver, error) }
        receiver.showToFailMetric.markEnd()
        s_2.logMetric(receiver.showToFailMetric, receiver.placementId, receiver.creativeId, receiver.eventId)
    }
}
