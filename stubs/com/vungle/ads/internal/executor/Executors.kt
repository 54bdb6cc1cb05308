// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): its executors (f_2) and an executor service type (a_2),
// under their shrunk names.
package com.vungle.ads.internal.executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class f_2 {
    private val io: Executor by lazy { Executors.newSingleThreadExecutor() }
    fun getIoExecutor(): Executor = io
}

class a_2
