package com.vungle.ads

class a1_2(private val receiver: h1_2) : Function2<Int, Int, Unit> {
    override fun invoke(videoWidth: Int, videoHeight: Int) {
       // 1920x1080 gives about 1.78. A height of 0 gives Infinity or NaN rather than throwing.
       receiver.aspectRatio = videoWidth.toFloat() / videoHeight
    }
}
