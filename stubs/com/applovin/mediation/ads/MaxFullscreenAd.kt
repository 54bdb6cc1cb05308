// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): what its interstitial and rewarded ads share.
// loadAd() answers loaded when the SDK was initialised and the network has a fill (plain state `fill`), else failed;
// showAd() opens the ad screen (AppLovinFullscreenActivity): displayed and revenue when it opens, then (rewarded:
// the reward and) hidden when the user closes it. Listener calls come on the main thread, as from the SDK.
package com.applovin.mediation.ads

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk

abstract class MaxFullscreenAd(val adUnitId: String, val context: Context, val format: String) {
    var listener: MaxAdListener? = null
    var revenueListener: MaxAdRevenueListener? = null
    var isReady = false
        private set
    private val main = Handler(Looper.getMainLooper())
    private val ad get() = MaxAd(adUnitId, format, NETWORK, revenue)

    fun loadAd() {
        val loaded = AppLovinSdk.getInstance(context).isInitialized && fill
        main.post {
            if (loaded) {
                isReady = true
                listener?.onAdLoaded(ad)
            } else listener?.onAdLoadFailed(adUnitId, MaxError(204, "No fill"))
        }
    }

    fun showAd() {
        if (!isReady) {
            main.post { listener?.onAdDisplayFailed(ad, MaxError(-24, "Ad not ready")) }
            return
        }
        isReady = false
        showing = this
        context.startActivity(Intent(context, AppLovinFullscreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The ad screen opened. */
    fun onDisplayed() {
        listener?.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
    }

    /** The ad screen closed. */
    open fun onClosed() {
        listener?.onAdHidden(ad)
    }

    companion object {
        const val NETWORK = "AppLovin"
        /** Whether the network has an ad to give; false makes every load fail with "No fill". */
        @JvmField var fill = true
        /** Revenue of one impression, in USD. */
        @JvmField var revenue = 0.0
        /** The ad whose screen is open. */
        @JvmField var showing: MaxFullscreenAd? = null
    }
}
