/*
 * Keeps one shared "please wait" dialog for the current activity and shows or hides it from
 * coroutines. setActivity must run first, because it stores the activity and builds the
 * non-cancelable dialog. startAdTimer sets pendingShow and launches runAdTimer on the activity's
 * ioScope, cancelling any earlier timer. dismissDialog clears the flag. Both paths end in
 * showOrHideDialog, which skips destroyed activities and runs one show or dismiss at a time under
 * the mutex.
 */
package app.billing

import androidx.appcompat.app.AlertDialog
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import trbr.mrdr.basegame.UI.Activities.BaseActivity

/** The dialog's content: a spinner with "Please wait". */
private fun AlertDialog.Builder.pleaseWaitView() = setView(R.layout.dialog_please_wait)

object AdManager {
    var currentActivity: BaseActivity? = null
    var dialog: AlertDialog? = null
    fun setActivity(activity: BaseActivity) {
        currentActivity = activity
        dialog = AlertDialog.Builder(activity).apply { pleaseWaitView() }.setCancelable(false).create()
    }

    var pendingShow = false
    var adJob: Job? = null

    fun startAdTimer() {
        pendingShow = true
        adJob?.cancel(null)
        currentActivity?.run { adJob = ioScope?.launch { runAdTimer(1000) } }
    }

    val mutex = Mutex()
    suspend fun dismissDialog(activity: CoroutineScope?) {
        pendingShow = false
        // With no scope, the dialog is hidden right away in the caller's coroutine. The launched
        // path reads pendingShow only when it runs, so a later startAdTimer can turn it back into
        // a show.
        activity?.launch { runDialogDismiss() } ?: showOrHideDialog(false)
    }

    suspend fun showOrHideDialog(show: Boolean) {
        dialog?.run {
            currentActivity?.run activity@{
                if (isDestroyed) return@activity
                mutex.withLock {
                    try {
                        if (show) dialog?.show() else dialog?.dismiss()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
