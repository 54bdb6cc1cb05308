// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): the SDK key and mediation provider to start with.
package com.applovin.sdk

import android.content.Context

class AppLovinSdkInitializationConfiguration private constructor(
    val sdkKey: String,
    val mediationProvider: String?
) {
    class Builder(private val sdkKey: String) {
        private var mediationProvider: String? = null
        fun setMediationProvider(provider: String): Builder = apply { mediationProvider = provider }
        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}
