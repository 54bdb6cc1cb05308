/*
 * After a fixed 500 ms pause, launches a ResetAndNotify run over the stored preferences on the
 * app-wide scope, reporting back to this settings activity through an ActivityCallback built with
 * 5.
 */
package app.async

import app.container.AppContainer
import app.functions.ActivityCallback
import app.levels.ResetAndNotify
import com.melvotor.s5differences.UI.Activities.SettingsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SettingsActivity.delayedLoad() {
    delay(500)
    val gameManager = AppContainer.prefs()
    AppContainer.appScope.launch { ResetAndNotify(gameManager, ActivityCallback(this@delayedLoad, 5))() }
}
