/*
 * Stores the video's width over height as the ad's aspect ratio; 1920x1080 gives about 1.78.
 */
package com.vungle.ads

class NativeAdAspectRatioSetter(private val receiver: NativeAd) : Function2<Int, Int, Unit> {
    override fun invoke(videoWidth: Int, videoHeight: Int) {
       receiver.aspectRatio = videoWidth.toFloat() / videoHeight
    }
}
