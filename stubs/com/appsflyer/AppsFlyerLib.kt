// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): AppsFlyerLib. Events are recorded in `logged`
// (and written to the log) so a run can show them.
package com.appsflyer

import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    val logged = ArrayList<Pair<String, Map<String, Any?>>>()

    fun init(devKey: String, listener: Any?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        Log.i("AppsFlyer", "$eventName $eventValues")
        logged.add(eventName to (eventValues ?: emptyMap()))
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
