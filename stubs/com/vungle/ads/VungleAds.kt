// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads): the classes that the app's code names.
// Metrics record their times and the client keeps what is logged; an ad plays through a plain player that reports
// start, impression and end.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.SDKExecutors
import com.vungle.ads.internal.presenter.AdPlayCallback
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType
import viewability.Advertisement

open class AdConfig

class VungleError(val code: Int, message: String) : Exception(message)

open class Metric(val type: SDKMetricType?) {
    var startTime = 0L
    var endTime = 0L
    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun markEnd() {
        endTime = System.currentTimeMillis()
    }
}

class SingleValueMetric(type: SDKMetricType) : Metric(type)

object AnalyticsClient {
    val logged = ArrayList<List<Any?>>()

    @JvmStatic
    fun logMetric(metric: Metric, placementId: String, creativeId: String?, eventId: String?) {
        logged.add(listOf(metric.type, metric.endTime - metric.startTime, placementId, creativeId, eventId))
    }
}

interface BaseAdListener {
    fun onAdClicked(ad: BaseAd)
    fun onAdEnd(ad: BaseAd)
    fun onAdImpression(ad: BaseAd)
    fun onAdLeftApplication(ad: BaseAd)
    fun onAdStart(ad: BaseAd)
    fun onAdFailedToPlay(ad: BaseAd, error: VungleError)
}

interface RewardedAdListener : BaseAdListener {
    fun onAdRewarded(ad: BaseAd)
}

interface FullscreenAd {
    fun play(context: Context)
}

class SignaledAd(val placementId: String) {
    private var adAvailabilityCallbackTime = 0L
    private var playAdTime = 0L
    var timeBetweenAdAvailabilityAndPlayAd = 0L
        private set

    fun setAdAvailabilityCallbackTime(time: Long) {
        adAvailabilityCallbackTime = time
    }

    fun setPlayAdTime(time: Long) {
        playAdTime = time
    }

    fun calculateTimeBetweenAdAvailabilityAndPlayAd() {
        timeBetweenAdAvailabilityAndPlayAd = playAdTime - adAvailabilityCallbackTime
    }
}

class SignalManager {
    var sessionDepthCounter = 0
        private set
    val registered = ArrayList<SignaledAd>()

    fun getSignaledAd(placementId: String) = SignaledAd(placementId)
    fun registerSignaledAd(context: Context, ad: SignaledAd) {
        registered.add(ad)
    }

    fun increaseSessionDepthCounter() {
        sessionDepthCounter++
    }
}

/** Plays a loaded ad: start, impression, end (an unloaded one fails). */
class AdInternal {
    var advertisement: Advertisement? = null
    /**
     * Unlike the SDK, which shows the ad on screen, this shows nothing: start, impression and end
     * are reported at once on the calling thread, and never a click or a reward.
     */
    fun play(context: Context, callback: AdPlayCallback) {
        val ad = advertisement
        if (ad == null) {
            callback.onFailure(VungleError(210, "Ad not loaded"))
            return
        }
        callback.onAdStart(ad.placementId)
        callback.onAdImpression(ad.placementId)
        callback.onAdEnd(ad.placementId)
    }
}

abstract class BaseAd(val context: Context, val placementId: String, val adConfig: AdConfig) {
    var adListener: BaseAdListener? = null
    var creativeId: String? = null
    var eventId: String? = null
    val signalManager = SignalManager()
    var signaledAd: SignaledAd? = null
    val adInternal = AdInternal()
    val responseToShowMetric = Metric(null)
    val showToPresentMetric = Metric(null)
    val showToFailMetric = Metric(null)
    val presentToDisplayMetric = Metric(null)
    val displayToClickMetric = Metric(null)

    /**
     * This loads at once from the given markup with no ad request and calls no listener, unlike
     * the SDK, which fetches the ad from its server.
     */
    open fun load(adMarkup: String?) {
        onAdLoaded(Advertisement(placementId, adMarkup))
    }

    open fun onAdLoaded(advertisement: Advertisement) {
        adInternal.advertisement = advertisement
        creativeId = advertisement.creativeId
        eventId = advertisement.eventId
        responseToShowMetric.markStart()
    }
}

open class NativeAd {
    var aspectRatio = 0f
    private val executors = SDKExecutors()
    fun getExecutors(): Any = executors
}

class ServiceLocator private constructor(val context: Context) {
    private val services = HashMap<Class<*>, Any>()

    fun getService(type: Class<*>): Any = services.getOrPut(type) { type.getDeclaredConstructor().newInstance() }

    companion object {
        private var instance: ServiceLocator? = null

        @JvmStatic
        fun getInstance(context: Context): ServiceLocator = instance ?: ServiceLocator(context).also { instance = it }
    }
}
