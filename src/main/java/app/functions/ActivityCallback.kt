package app.functions

import app.container.AppContainer
import app.levels.OpenMainActivity
import com.melvotor.s5differences.UI.Activities.SettingsActivity
import kotlinx.coroutines.launch

/** A callback run on an activity's UI thread when background work ends, by kind: 2 = back to the main menu,
 * 5 = settings reloaded. */
class ActivityCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> AppContainer.mainScope.launch { OpenMainActivity().run() }
            5 -> (target as SettingsActivity).let { it.runOnUiThread { it.onReloaded() } }
        }
    }
}
