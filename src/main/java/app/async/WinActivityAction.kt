package app.async

import app.analytics.GameAnalytics
import app.container.AppContainer
import app.logging.AppLog
import com.melvotor.s5differences.UI.Activities.WinActivity2
import kotlinx.coroutines.launch

/**
 * Kind 0 launches the load task on the UI scope. Any other kind advances the level, tracks
 * analytics and opens the game screen, in that order.
 */
class WinActivityAction(private val activity: WinActivity2, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                AppLog.log("after_loaded call")
                activity.scope.launch { WinActivity2LoadTask(activity).run() }
            }
            else -> {
                AppContainer.prefs().loadNextLevel()
                GameAnalytics.reportBitmapFailure(AppContainer.analytics!!)
                activity.goToPlaying(true)
            }
        }
    }
}
