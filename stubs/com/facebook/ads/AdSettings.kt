// Stand-in for the Facebook Audience Network SDK (com.facebook.android:audience-network-sdk): AdSettings.
package com.facebook.ads

object AdSettings {
    /** The data processing options the app set (empty: none). */
    var dataProcessingOptions: Array<String>? = null
        private set

    @JvmStatic
    fun setDataProcessingOptions(options: Array<String>) {
        dataProcessingOptions = options
    }
}
