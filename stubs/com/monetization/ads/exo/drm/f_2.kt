// Stand-in for the ExoPlayer DRM session events inside Yandex Mobile Ads (com.yandex.android:mobileads) under their
// shrunk names: f_2 = a DRM event listener, f_2.a_2 = its event dispatcher, whose static `e` hands an event (by its
// number) to the listener.
package com.monetization.ads.exo.drm

interface f_2 {
    fun onDrmEvent(event: Int)

    class a_2 {
        companion object {
            @JvmStatic
            fun e(dispatcher: a_2, listener: f_2, event: Int) {
                listener.onDrmEvent(event)
            }
        }
    }
}
