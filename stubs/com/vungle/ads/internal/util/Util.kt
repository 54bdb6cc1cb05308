// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): ThreadUtil and the image loader.
package com.vungle.ads.internal.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object ThreadUtil {
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}

class ImageLoader private constructor() {
    var ioExecutor: Executor? = null
        private set

    fun init(executor: Executor) {
        ioExecutor = executor
    }

    companion object Companion {
        private val instance = ImageLoader()
        fun getInstance() = instance
    }
}
