package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.delay

/**
 * Coroutine task that completes the level in PlayingActivity after the activity's
 * completion delay.
 */
class DelayedPlayingActivityTask(private val activity: PlayingActivity) {

    suspend fun run() {
        // If the scope is cancelled during the delay, completeTutor never runs.
        delay(activity.delayMs)
        PlayingActivity.completeTutor(activity)
    }
}
