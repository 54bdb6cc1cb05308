// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): AppEventsLogger. Events are recorded in
// `logged` (and written to the log) so a run can show them.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.util.Log

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String) {
        Log.i("AppEventsLogger", eventName)
        logged.add(eventName)
    }

    companion object {
        @JvmField val logged = ArrayList<String>()
        var activated: Application? = null
            private set

        @JvmStatic
        fun activateApp(application: Application) {
            activated = application
        }

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
