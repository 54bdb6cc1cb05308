/*
 * Function that builds a new x0_2 from the stored context on each call.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.x0_2

class d1(private val context: Context) : Function0<x0_2> {
    override fun invoke(): x0_2 {
        return x0_2(context)
    }
}
