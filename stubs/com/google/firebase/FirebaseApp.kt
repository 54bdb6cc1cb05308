// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): the app-wide Firebase handle.
// The real one is made at process start by Firebase's own provider; this one exists from the start and keeps
// the context initializeApp gives it. No Google service is contacted.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    var applicationContext: Context? = null
        private set

    private val components = HashMap<Class<*>, Any>()

    /** A Firebase component of this app by its type (here: Remote Config's, i5.h_2). */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = synchronized(components) {
        components.getOrPut(type) {
            if (type == i5.h_2::class.java) i5.h_2(applicationContext!!) else throw IllegalArgumentException("no component $type")
        } as T
    }

    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            instance.also { it.applicationContext = context.applicationContext ?: context }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
    }
}
