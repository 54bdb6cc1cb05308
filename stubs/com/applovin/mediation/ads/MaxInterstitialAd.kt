// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxInterstitialAd (see MaxFullscreenAd).
package com.applovin.mediation.ads

import android.content.Context

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId, context, "INTER")
