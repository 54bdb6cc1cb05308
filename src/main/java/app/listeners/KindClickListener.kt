package app.listeners

import android.view.View
import ads.AdActivityLifecycleTracker
import dailybonus.DailyBonusDialog

/** Click listeners of the app, by kind: 6 closes the daily bonus dialog, 11 closes the open ad screen. */
class KindClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (target as DailyBonusDialog).dismiss()
            11 -> (target as AdActivityLifecycleTracker).adActivity?.finish()
        }
    }
}
