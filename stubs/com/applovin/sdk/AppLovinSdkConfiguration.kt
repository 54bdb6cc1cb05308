// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): the configuration handed to the init listener.
package com.applovin.sdk

class AppLovinSdkConfiguration(val mediationProvider: String?)
