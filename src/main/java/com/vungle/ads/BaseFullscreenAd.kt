/*
 * Adds signal tracking and timing metrics to a full-screen ad. load fetches the placement's
 * signaled ad, a finished load stamps when the ad became available, and play logs metrics, records
 * the play time and hands playback to the internal ad.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.protos.Sdk
import viewability.Advertisement

abstract class BaseFullscreenAd(context: Context, placementId: String, adConfig: AdConfig) :
    BaseAd(context, placementId, adConfig), FullscreenAd {

    public override fun load(str: String?) {
        // Fetched before super.load so it is already set when onAdLoaded stamps it.
        signaledAd = signalManager.getSignaledAd(placementId)
        super.load(str)
    }

    override fun onAdLoaded(advertisement: Advertisement) {
        super.onAdLoaded(advertisement)
        signaledAd?.setAdAvailabilityCallbackTime(System.currentTimeMillis())
    }

    override fun play(context: Context) {
        AnalyticsClient.logMetric(SingleValueMetric(Sdk.SDKMetric.SDKMetricType.PLAY_AD_API), placementId, creativeId, eventId)
        // The response-to-show span ends at the play call, and both show spans start from that
        // same point.
        responseToShowMetric.markEnd()
        AnalyticsClient.logMetric(
            responseToShowMetric,
            placementId,
            creativeId,
            eventId
        )
        showToPresentMetric.markStart()
        showToFailMetric.markStart()
        // Play time is stamped before the availability-to-play gap is calculated, and then the
        // signaled ad is registered.
        signaledAd?.let { signaledAd ->
            signaledAd.setPlayAdTime(System.currentTimeMillis())
            signaledAd.calculateTimeBetweenAdAvailabilityAndPlayAd()
            signalManager.registerSignaledAd(context, signaledAd)
        }

        // FullscreenAdPlayCallback forwards playback callbacks to adListener and closes the metrics
        // opened above.
        adInternal.play(context, FullscreenAdPlayCallback(this))
    }
}
