package com.applovin.mediation.nativeAds

import android.view.View
import ads.AdActivityLifecycleTracker

/**
 * Click listeners merged into one class, chosen by [id]: 11 closes the open ad screen.
 */
class a_2(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            11 -> (target as AdActivityLifecycleTracker).adActivity?.finish()
        }
    }
}
