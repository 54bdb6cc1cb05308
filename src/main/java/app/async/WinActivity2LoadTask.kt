package app.async

import app.container.AppContainer
import app.levels.AfterLoadAction
import com.melvotor.s5differences.UI.Activities.WinActivity2

/**
 * Coroutine task run from [WinActivity2]: frees the levels, then loads the next level
 * with [AfterLoadAction].
 */
class WinActivity2LoadTask(private val activity: WinActivity2) {

    suspend fun run() {
        // The levels are freed first, so the next level loads after the current set is released.
        AppContainer.prefs().currentLevels().freeLevels(true)
        AppContainer.prefs().loadImage10D(
            true,
            AfterLoadAction(activity, null, 2) as suspend (Boolean, String?) -> Unit,
            Int.MAX_VALUE
        )
    }
}
