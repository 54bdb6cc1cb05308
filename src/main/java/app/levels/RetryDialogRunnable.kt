package app.levels

import android.app.Activity
import app.state.AppState
import androidx.appcompat.app.AlertDialog
import free.puzzle.game.spot.the.difference.R

/**
 * Shown when a level image failed to load on every attempt: Retry runs [onRetry], Menu runs
 * [onCancel]. [kind] is the runnable's kind (3: the image-load dialog).
 */
class RetryDialogRunnable(
    private val kind: Int,
    private val activity: Activity,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit
) : Runnable {
    override fun run() {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.load_img_retry_msg)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.to_menu) { _, _ -> onCancel() }
            .setOnDismissListener { if (AppState.activeDialog === it) AppState.activeDialog = null }
            .create()
        dialog.setOwnerActivity(activity)
        AppState.activeDialog = dialog
        dialog.show()
    }
}
