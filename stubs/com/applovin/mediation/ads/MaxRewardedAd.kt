// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxRewardedAd, one per ad unit (see MaxFullscreenAd).
// The reward is given when the ad screen closes, before hidden.
package com.applovin.mediation.ads

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor(adUnitId: String, context: Context) :
    MaxFullscreenAd(adUnitId, context, "REWARDED") {

    override fun onClosed() {
        (listener as? MaxRewardedAdListener)?.onUserRewarded(MaxAd(adUnitId, format, NETWORK, revenue), MaxReward("", 1))
        super.onClosed()
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        /** One ad per ad unit in the app (a new application gets its own). */
        @JvmStatic
        fun getInstance(adUnitId: String, context: Context): MaxRewardedAd =
            instances[adUnitId]?.takeIf { it.context === context }
                ?: MaxRewardedAd(adUnitId, context).also { instances[adUnitId] = it }
    }
}
