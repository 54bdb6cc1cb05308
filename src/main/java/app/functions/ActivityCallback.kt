package app.functions

import com.melvotor.s5differences.UI.Activities.SettingsActivity

/** A callback run on an activity's UI thread when background work ends, by kind: 5 = settings reloaded. */
class ActivityCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> (target as SettingsActivity).let { it.runOnUiThread { it.onReloaded() } }
        }
    }
}
