// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): its executors (SDKExecutors) and the executors service type.
package com.vungle.ads.internal.executor

import java.util.concurrent.Executor

class SDKExecutors {
    private val io: Executor by lazy { java.util.concurrent.Executors.newSingleThreadExecutor() }
    fun getIoExecutor(): Executor = io
}

class Executors
