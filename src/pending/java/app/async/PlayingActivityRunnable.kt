package app.async

import app.levels.GameManager
import com.melvotor.s5differences.UI.Activities.PlayingActivity

/**
 * Kind 0 flags a pending reload and reloads the level. Any other kind only reloads the images.
 */
class PlayingActivityRunnable(private val activity: PlayingActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.readyToReload = true
                GameManager.loadLevel(Globals.gameManager(), true, false, ReloadCoroutine(0, activity), 6)
            }
            else -> {
                activity.reloadImages()
            }
        }
    }
}
