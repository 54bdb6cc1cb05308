/*
 * Calls freeLevels(true) on the current levels, then runs the win screen's kind 1 action, which
 * advances the level and opens the game.
 */
package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.WinActivity2
import kotlinx.coroutines.CoroutineScope

class WinDelayCoroutine2(private val activity: WinActivity2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val progress = AppContainer.prefs().currentLevels()
        progress.freeLevels(true)
        activity.runAction(WinActivityAction(activity, 1))
    }
}
