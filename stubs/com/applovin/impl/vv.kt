// Stand-in for Firebase Remote Config's fetch step (com.google.firebase:firebase-config), a continuation the shrinker
// put under this name: after the cached config is read it fetches when the cache is older than the minimum
// interval. There is no Remote Config server here: a due fetch records its time and brings no values.
package com.applovin.impl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class vv(private val handler: Any, private val minimumIntervalSeconds: Long, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        val fetchHandler = handler as j5.d_2
        val metadata = fetchHandler.h
        val now = System.currentTimeMillis()
        synchronized(metadata.lock) {
            val last = metadata.a.getLong("last_fetch_time_in_millis", -1L)
            if (last < 0 || now - last >= minimumIntervalSeconds * 1000) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", now).apply()
            }
        }
        return Tasks.forResult(null)
    }
}
