// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): FacebookSdk start-up.
package com.facebook

import android.content.Context

object FacebookSdk {
    var isAutoInitEnabled = false
        private set
    var isInitialized = false
        private set

    @JvmStatic
    fun setAutoInitEnabled(enabled: Boolean) {
        isAutoInitEnabled = enabled
    }

    /**
     * Only sets the flag, unlike the real start-up.
     */
    @JvmStatic
    fun sdkInitialize(context: Context) {
        isInitialized = true
    }
}
