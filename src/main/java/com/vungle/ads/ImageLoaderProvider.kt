package com.vungle.ads

import com.vungle.ads.internal.executor.SDKExecutors
import com.vungle.ads.internal.util.ImageLoader

class ImageLoaderProvider(private val receiver: NativeAd) : Function0<ImageLoader> {
    override fun invoke(): ImageLoader {
        val companion = ImageLoader.Companion.getInstance()
        // The shared instance is initialised with the IO executor on every call. The cast throws
        // if the executors are not an SDKExecutors.
        companion.init((receiver.getExecutors() as SDKExecutors).getIoExecutor())
        return companion
    }
}
