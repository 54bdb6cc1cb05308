package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.a_2

class c3_2(private val context: Context) : Function0<Any?> {
    override fun invoke(): Any? {
        // The service is looked up from the p2_2 instance on every call; nothing is cached here.
        return p2_2.getInstance(context).getService(a_2::class.java)
    }
}
