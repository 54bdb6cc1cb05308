// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): the full-screen ad screen. It shows a plain "Ad"
// panel for the ad being shown; back (or the app's close button) closes it.
package com.applovin.adview

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.applovin.mediation.ads.MaxFullscreenAd

class AppLovinFullscreenActivity : Activity() {
    private var ad: MaxFullscreenAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Ad"
            textSize = 32f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
        })
        ad = MaxFullscreenAd.showing
        ad?.onDisplayed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (MaxFullscreenAd.showing === ad) MaxFullscreenAd.showing = null
        ad?.onClosed()
        ad = null
    }
}
