package com.vungle.ads

import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.util.r_2

class c1_2(private val receiver: h1_2) : Function0<r_2> {
    override fun invoke(): r_2 {
        val companion = r_2.Companion.getInstance()
        // The shared instance is initialised with the IO executor on every call. The cast throws
        // if the executors are not an f_2.
        companion.init((receiver.getExecutors() as f_2).getIoExecutor())
        return companion
    }
}
