package app.async

import androidx.appcompat.app.AlertDialog
import com.melvotor.s5differences.UI.Activities.WinActivity
import free.puzzle.game.spot.the.difference.R

/**
 * The app's small runnables, merged by the shrinker into one class; [kind] picks the action on [target].
 */
class KindRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                // Win screen: the "please wait" dialog behind which the interstitial is requested.
                val activity = target as WinActivity
                activity.dialog = AlertDialog.Builder(activity)
                    .setView(R.layout.dialog_please_wait)
                    .setCancelable(false)
                    .show()
            }
        }
    }
}
