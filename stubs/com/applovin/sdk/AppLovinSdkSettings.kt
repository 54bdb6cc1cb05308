// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): AppLovinSdkSettings.
package com.applovin.sdk

class AppLovinSdkSettings {
    var isMuted = false
}
