package app.async

import com.melvotor.s5differences.UI.Activities.WinActivity2
import kotlinx.coroutines.CoroutineScope

class WinDelayCoroutine2(private val activity: WinActivity2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val progress = Globals.gameManager().progress()
        // Progress is saved before the kind 1 action, which advances the level, is queued.
        progress.save(true)
        activity.runWhenReady(WinActivityAction(activity, 1))
    }
}
