package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.Executors

class ExecutorsProvider(private val context: Context) : Function0<Any?> {
    override fun invoke(): Any? {
        // The service is looked up from the ServiceLocator instance on every call; nothing is cached
        // here.
        return ServiceLocator.getInstance(context).getService(Executors::class.java)
    }
}
