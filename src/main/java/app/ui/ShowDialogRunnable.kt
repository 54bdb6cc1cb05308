/*
 * Shows one of two alert dialogs on the activity and records it in AppState. Mode 0 shows the
 * completion message with MessageButtonListener(7); any other mode shows the update prompt with
 * MessageButtonListener(10). Each dialog gets a DismissListener, with mode 0 or 2, which clears
 * the same AppState field before dismissCallback runs.
 */
package app.ui

import android.app.Activity

import app.async.MessageButtonListener
import app.core.Factory
import app.dialog.AlertDialogBuilder
import app.state.AppState

import free.puzzle.game.spot.the.difference.R

class ShowDialogRunnable(
    private val mode: Int, private val activity: Activity,
    private val dismissCallback: Factory
) : Runnable {
    /**
     * Shows a dialog, so it must run on the main thread.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val builder = AlertDialogBuilder(
                    activity
                )
                builder.setMessage(R.string.complete_msg_dlg)
                builder.setPositiveButton(R.string.ok, MessageButtonListener(7))
                builder.setOnDismissListener(DismissListener(0, dismissCallback))

                val dialog = builder.show()
                dialog.ownerActivity = activity
                AppState.completeDialog = dialog
            }

            else -> {
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.update_version_title)
                builder.setMessage(R.string.update_version)
                builder.setPositiveButton(
                    R.string.go_to_the_store,
                    MessageButtonListener(10)
                )
                builder.setOnDismissListener(DismissListener(2, dismissCallback))

                val dialog = builder.show()
                dialog.ownerActivity = activity
                AppState.updateDialog = dialog
            }
        }
    }
}
