package app.async

import app.analytics.GameAnalytics
import app.levels.GameManager
import app.logging.AppLog
import com.melvotor.s5differences.UI.Activities.WinActivity2
import kotlinx.coroutines.launch

/**
 * Kind 0 launches the load task on the UI scope. Any other kind advances the level, tracks
 * analytics and starts the image load, in that order.
 */
class WinActivityAction(private val activity: WinActivity2, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                AppLog.log("after_loaded call")
                activity.uiScope.launch(block = WinActivity2LoadTask(activity))
            }
            else -> {
                GameManager.advanceLevel(Globals.gameManager(), false, null, 7)
                GameAnalytics.track(Globals.analytics())
                activity.launchImageLoad(true)
            }
        }
    }
}
