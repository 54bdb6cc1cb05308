package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.protos.n_2
import viewability.Advertisement

abstract class d0_2(context: Context, placementId: String, adConfig: d_2) :
    z_2(context, placementId, adConfig), j0_2 {

    public override fun load(str: String?) {
        // The signaled ad is fetched before loading starts, so onAdLoaded can stamp its
        // availability time.
        signaledAd = signalManager.getSignaledAd(placementId)
        super.load(str)
    }

    override fun onAdLoaded(advertisement: Advertisement) {
        super.onAdLoaded(advertisement)
        signaledAd?.setAdAvailabilityCallbackTime(System.currentTimeMillis())
    }

    override fun play(context: Context) {
        s_2.logMetric(q2_2(n_2.PLAY_AD_API), placementId, creativeId, eventId)
        responseToShowMetric.markEnd()
        s_2.logMetric(
            responseToShowMetric,
            placementId,
            creativeId,
            eventId
        )
        // Both metrics are opened here. onAdStart closes show-to-present and onFailure closes
        // show-to-fail.
        showToPresentMetric.markStart()
        showToFailMetric.markStart()
        signaledAd?.let { signaledAd ->
            signaledAd.setPlayAdTime(System.currentTimeMillis())
            signaledAd.calculateTimeBetweenAdAvailabilityAndPlayAd()
            signalManager.registerSignaledAd(context, signaledAd)
        }

        // c0_2 forwards playback callbacks to adListener and closes the metrics opened above.
        adInternal.play(context, c0_2(this))
    }
}
