/*
 * Kind 0 marks the activity ready to reload and loads the level image into a kind 0 puzzle loader.
 * Other kinds reload the images directly.
 */
package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.PlayingActivity

class PlayingActivityRunnable(private val activity: PlayingActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // This is set before the load call, so it is already true when the loader's
                // callback runs.
                activity.readyToReload = true
                AppContainer.prefs().loadImage5D(true, onDone = LoadPuzzleImagesJob(0, activity)::loadPuzzle)
            }
            else -> {
                activity.reloadImages()
            }
        }
    }
}
