/*
 * Past level ID 2, it calls onDone at once. Otherwise it shows dialog kind 6 on the UI thread and
 * checks every 50 ms until the dialog is showing. It then requests an interstitial, passing onDone
 * in a TaskFunction.
 */
package app.async

import app.container.AppContainer
import app.levels.TaskFunction
import com.melvotor.s5differences.UI.Activities.WinActivity
import kotlinx.coroutines.delay

suspend fun winDialog(activity: WinActivity, onDone: () -> Unit) {
    if (AppContainer.prefs().currentLevels().queryLatestId() > 2L) {
        onDone.invoke()
        return
    }
    activity.runOnUiThread(KindRunnable(activity, 6))
    while (true) {
        if (activity.dialog != null && activity.dialog!!.isShowing) {
            AppContainer.prefs().requestInterstitial(true, TaskFunction(1, activity, onDone))
            break
        }
        delay(50L)
    }
}
