// Stand-in for renamed Firebase Messaging internals: binding to the service (j_2), token-request
// de-duplication (s_2), the intent service (h_2) and a no-op completion listener (n_2).
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object j_2 {
    @JvmStatic
    fun a(context: Context?, intent: Intent?): Task<Any?> = Tasks.forResult(-1)
}

class s_2 {
    @JvmField
    val b = HashMap<String, Task<*>>()
}

open class h_2 {
    val finished = ArrayList<Intent?>()

    fun a(intent: Intent?) {
        finished.add(intent)
    }
}

class n_2<T> : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {}
}
