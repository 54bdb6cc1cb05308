package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.launch

/**
 * Coroutine task that checks for level completion after each difference hit.
 *
 * Replays the tutor animation while the tutorial is not done and at most one block was shown.
 * Once all differences are found and the level has not been completed yet, launches
 * [DelayedPlayingActivityTask].
 */
class CompletionCheckTask(private val activity: PlayingActivity) {

    suspend fun run() {
        val manager = AppContainer.prefs()
        if (!manager.isTutorialComplete() && activity.blockCount <= 1) {
            // This uses the bottom view, unlike CompletionCheckTask2, which uses the top view.
            activity.difViewBottom.startTytorAnim(2, manager.hintRect())
        }
        // Here wasPaused serves as the completion flag, and >= still completes if foundCount
        // passes totalCount.
        if (!activity.wasPaused && manager.foundSpotsCount() >= manager.spotsCount()) {
            // guards against launching the completion twice
            activity.wasPaused = true
            activity.mainScope.launch { DelayedPlayingActivityTask(activity).run() }
        }
    }
}
