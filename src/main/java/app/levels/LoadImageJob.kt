/*
 * Finishes a 10D image load: saves the result, calls onLoaded, then either advances the 10D levels
 * or may schedule a retry through ReloadImageAction.
 */
package app.levels

import app.container.AppContainer
import app.logging.AppLog
import app.state.AppState

class LoadImageJob(
    private val retries: Int,
    private val owner: GameManager,
    private val onLoaded: (suspend (Boolean, String?) -> Unit)?,
    private val showRetryFlag: Boolean
) {
    // The fourth value is not used
    suspend fun run(show: Boolean, success: Boolean, url: String?, extra: Any?) {
        AppLog.debug("loadImg 10d complete")
        // A failed load is saved with a null url.
        owner.saveLevelImage(true, show, if (success) url else null)
        onLoaded?.invoke(success, url)
        if (success) {
            owner.levels10D.processNextLevels(false)
        } else if (showRetryFlag) {
            // Int.MAX_VALUE means never retry. A retry needs at least two attempts left: with 3,
            // loadImage10D gets 2.
            if (retries != Int.MAX_VALUE) {
                val canContinue = (retries - 1)
                if (canContinue > 0) {
                    val r = ReloadImageAction(owner, showRetryFlag, onLoaded, retries)
                    // The retry is posted to the current activity's UI thread only when no active
                    // dialog has a live owner activity; showRetryFlag becomes loadImage10D's first
                    // argument.
                    val valid = AppState.activeDialog?.ownerActivity?.isDestroyed == false
                    if (!valid) AppContainer.currentActivity?.runOnUiThread(r)
                }
            }
        }
    }

}
