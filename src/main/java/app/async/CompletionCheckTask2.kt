package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.launch

/**
 * Coroutine task that checks for level completion after each difference hit in PlayingActivity2.
 *
 * Replays the tutor animation while the tutorial is not done and at most one block was shown.
 * Once all differences are found and the level has not ended yet, launches
 * [DelayedPlayingActivity2Task].
 */
class CompletionCheckTask2(private val activity: PlayingActivity2) {

    suspend fun run() {
        val manager = AppContainer.prefs()
        if (!manager.isTutorialComplete() && activity.blockCount <= 1) {
            // Here the top view replays the tutor animation with type 2.
            activity.difViewTop.startTytorAnim(2, manager.hintRect())
        }
        // Using >= still completes the level if foundCount ever exceeds totalCount.
        if (!activity.wasEnd && manager.foundSpotsCount() >= manager.spotsCount()) {
            // wasEnd is set before the launch, so a later hit cannot start completion twice.
            activity.wasEnd = true
            activity.mainScope.launch { DelayedPlayingActivity2Task(activity).run() }
        }
    }
}
