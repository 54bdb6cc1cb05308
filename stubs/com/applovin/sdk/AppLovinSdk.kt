// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): AppLovinSdk. Keeps one instance, records the
// initialisation request and answers it on the main thread, as the SDK does once its start-up is done.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor(val context: Context) {
    val settings = AppLovinSdkSettings()
    var configuration: AppLovinSdkInitializationConfiguration? = null
        private set
    val isInitialized: Boolean get() = configuration != null

    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        this.configuration = configuration
        Handler(Looper.getMainLooper()).post {
            listener?.onSdkInitialized(AppLovinSdkConfiguration(configuration.mediationProvider))
        }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk =
            instance ?: AppLovinSdk(context.applicationContext ?: context).also { instance = it }
    }
}
