// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `services` (the Facebook stand-in). Delete this file when
// the stand-in is written.
package com.facebook.appevents

import android.content.Context

class AppEventsLogger {
    fun logEvent(name: String) {}

    companion object {
        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
