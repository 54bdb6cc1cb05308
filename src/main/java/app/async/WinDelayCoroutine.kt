/*
 * Frees the current levels, then runs WinActionsFunction with kind 1 on the activity.
 */
package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.WinActivity

suspend fun winDelay(activity: WinActivity) {
    AppContainer.prefs().currentLevels().freeLevels(true)
    activity.runAction(WinActionsFunction(activity, 1))
}
