package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.delay

/**
 * Coroutine task that completes the level in PlayingActivity2 after the activity's
 * completion delay.
 */
class DelayedPlayingActivity2Task(private val activity: PlayingActivity2) {

    suspend fun run() {
        // If the scope is cancelled during the delay, completeTutor never runs.
        delay(activity.delayMs)
        PlayingActivity2.completeTutor(activity)
    }
}
