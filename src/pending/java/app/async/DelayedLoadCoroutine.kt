package app.async

import app.core.AppContainer
import app.functions.ActivityCallback
import app.levels.ResetAndNotify
import com.melvotor.s5differences.UI.Activities.SettingsActivity
import kotlin.jvm.internal.c0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SettingsActivity.delayedLoad() {
    delay(500)
    val gameManager = c0_2.Z()
    // Runs on appScope rather than the caller's scope, so cancelling the caller does not stop the
    // reset.
    AppContainer.appScope.launch(block = ResetAndNotify(gameManager, ActivityCallback(this, 5)))
}
