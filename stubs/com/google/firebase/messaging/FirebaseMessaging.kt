// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): hands out a push token
// made once per process; no push server is contacted.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(val app: FirebaseApp) {
    private val token: String = UUID.randomUUID().toString()

    fun getToken(): Task<String> = Tasks.forResult(token)

    /** The executor of its background work (f under its shrunk name). */
    @JvmField val f: java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor()

    companion object {
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseMessaging =
            instance ?: FirebaseMessaging(app).also { instance = it }
    }
}
