// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads), its classes under their shrunk names as the
// app's code names them: z_2 = BaseAd, j0_2 = FullscreenAd, d_2 = AdConfig, k3_2 = VungleError, x1_2 = the rewarded
// listener, q2_2 = a single-value metric, s_2 = the analytics client, h1_2 = NativeAd, p2_2 = the service locator.
// Metrics record their times and the client keeps what is logged; an ad plays through a plain player that reports
// start, impression and end.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.presenter.c_2
import com.vungle.ads.internal.protos.n_2
import viewability.Advertisement

open class d_2

class k3_2(val code: Int, message: String) : Exception(message)

open class Metric(val type: n_2?) {
    var startTime = 0L
    var endTime = 0L
    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun markEnd() {
        endTime = System.currentTimeMillis()
    }
}

class q2_2(type: n_2) : Metric(type)

object s_2 {
    val logged = ArrayList<List<Any?>>()

    @JvmStatic
    fun logMetric(metric: Metric, placementId: String, creativeId: String?, eventId: String?) {
        logged.add(listOf(metric.type, metric.endTime - metric.startTime, placementId, creativeId, eventId))
    }
}

interface BaseAdListener {
    fun onAdClicked(ad: z_2)
    fun onAdEnd(ad: z_2)
    fun onAdImpression(ad: z_2)
    fun onAdLeftApplication(ad: z_2)
    fun onAdStart(ad: z_2)
    fun onAdFailedToPlay(ad: z_2, error: k3_2)
}

interface x1_2 : BaseAdListener {
    fun onAdRewarded(ad: z_2)
}

interface j0_2 {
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
    fun play(context: Context, callback: c_2) {
        val ad = advertisement
        if (ad == null) {
            callback.onFailure(k3_2(210, "Ad not loaded"))
            return
        }
        callback.onAdStart(ad.placementId)
        callback.onAdImpression(ad.placementId)
        callback.onAdEnd(ad.placementId)
    }
}

abstract class z_2(val context: Context, val placementId: String, val adConfig: d_2) {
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

open class h1_2 {
    var aspectRatio = 0f
    private val executors = f_2()
    fun getExecutors(): Any = executors
}

class p2_2 private constructor(val context: Context) {
    private val services = HashMap<Class<*>, Any>()

    fun getService(type: Class<*>): Any = services.getOrPut(type) { type.getDeclaredConstructor().newInstance() }

    companion object {
        private var instance: p2_2? = null

        @JvmStatic
        fun getInstance(context: Context): p2_2 = instance ?: p2_2(context).also { instance = it }
    }
}
