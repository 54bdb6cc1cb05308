// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): AdPlayCallback.
package com.vungle.ads.internal.presenter

import com.vungle.ads.VungleError

interface AdPlayCallback {
    fun onAdClick(str: String?)
    fun onAdEnd(str: String?)
    fun onAdImpression(str: String?)
    fun onAdLeftApplication(str: String?)
    fun onAdRewarded(str: String?)
    fun onAdStart(str: String?)
    fun onFailure(error: VungleError)
}
