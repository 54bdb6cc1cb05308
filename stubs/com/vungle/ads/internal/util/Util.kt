// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): ThreadUtil (e0) and the image loader (r_2) under their
// shrunk names.
package com.vungle.ads.internal.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object e0 {
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}

class r_2 private constructor() {
    var ioExecutor: Executor? = null
        private set

    fun init(executor: Executor) {
        ioExecutor = executor
    }

    companion object Companion {
        private val instance = r_2()
        fun getInstance() = instance
    }
}
