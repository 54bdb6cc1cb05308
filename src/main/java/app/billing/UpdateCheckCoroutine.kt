package app.billing

import app.container.AppContainer
import app.state.AppState
import app.dialogs.DialogCallbacks
import app.levels.ResetCoroutine
import app.ui.ShowDialogRunnable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * After a short delay, starts the update check if no update is stored yet,
 * otherwise shows the update dialog unless a dialog is already shown.
 */
suspend fun updateCheck() {
    delay(1000)

    val activity = AppContainer.application
    val updateFetcher = AppContainer.updateFetcher
    if (updateFetcher != null) {
        val key = "hasUpdate_" + updateFetcher.appIdText
        val hasUpdate = AppContainer.prefs().getBooleanPref(key, false)

        if (!hasUpdate) {
            AppContainer.appScope.launch(block = ResetCoroutine(updateFetcher))
        } else {
            val dismissCallback = DialogCallbacks.dismissDialog
            // a dialog counts as shown while its owner activity is alive
            val ownerActivity = AppState.activeDialog?.ownerActivity
            val dialogShown = ownerActivity != null && !ownerActivity.isDestroyed
            if (!dialogShown) {
                val currentActivity =
                AppContainer.currentActivity
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(ShowDialogRunnable(
                        1,
                        currentActivity, dismissCallback = dismissCallback))
                }
            }
        }
    }
}
