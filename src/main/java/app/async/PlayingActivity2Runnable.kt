package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.PlayingActivity2

/**
 * A [Runnable] for PlayingActivity2 that dispatches on an [action] code.
 *
 * Action codes:
 * - `0` (RUN_FIRST_LEVEL): marks the load as started and loads a level with [LoadImageCoroutine].
 * - any other code: loads a level with default arguments and [ReloadImageCoroutine].
 */
class PlayingActivity2Runnable(
    private val activity: PlayingActivity2,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            RUN_FIRST_LEVEL -> {
                // The flag is set before loadLevel is called, so it is already true while the load
                // runs.
                activity.readyToReload = true
                // Int.MAX_VALUE is passed unchanged as the third loadLevel argument.
                AppContainer.prefs().loadImage10D(true, LoadImageCoroutine(activity, 1), Int.MAX_VALUE)
            }
            else -> {
                // Every code other than 0 lands here, so an unknown code reloads instead of
                // failing.
                AppContainer.prefs().loadImage10D(true, ReloadImageCoroutine(activity)::run, Int.MAX_VALUE)
            }
        }
    }

    companion object {
        /** Marks the load as started and loads a level. */
        const val RUN_FIRST_LEVEL = 0
    }
}
