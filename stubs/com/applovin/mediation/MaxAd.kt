// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): the loaded ad handed to the listeners.
package com.applovin.mediation

class MaxAd(val adUnitId: String, val format: String, val networkName: String, val revenue: Double)
