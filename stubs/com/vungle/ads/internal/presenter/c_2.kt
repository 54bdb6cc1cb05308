// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): AdPlayCallback (c_2 under its shrunk name).
package com.vungle.ads.internal.presenter

import com.vungle.ads.k3_2

interface c_2 {
    fun onAdClick(str: String?)
    fun onAdEnd(str: String?)
    fun onAdImpression(str: String?)
    fun onAdLeftApplication(str: String?)
    fun onAdRewarded(str: String?)
    fun onAdStart(str: String?)
    fun onFailure(error: k3_2)
}
