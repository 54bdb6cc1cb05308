// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `services` (the AppsFlyer stand-in). Delete this file when
// the stand-in is written.
package com.appsflyer

import android.content.Context

class AppsFlyerLib {
    fun logEvent(context: Context, name: String, values: Map<String, Any>?) {}

    companion object {
        @JvmStatic
        fun getInstance() = AppsFlyerLib()
    }
}

object AFInAppEventParameterName {
    const val LEVEL = "af_level"
}
