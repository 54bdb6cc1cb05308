package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.launch

/**
 * Counts the blocked time down on a thread, showing the seconds left each tick and hiding the
 * blurred overlay at the end: kind 0 PlayingActivity, 1 PlayingActivity2.
 */
class PlayingActivityThread(val activity: GoogleBaseActivity, val kind: Int) : Thread() {
    override fun run() {
        var left = BLOCK_MS
        while (left > 0) {
            val shown = left - 1
            activity.mainScope.launch {
                if (kind == 0) ShowCountdownJob(activity as PlayingActivity, shown).run()
                else CountdownTextCoroutine(activity as PlayingActivity2, shown).invoke(this)
            }
            sleep(TICK_MS)
            left -= TICK_MS
        }
        activity.mainScope.launch {
            if (kind == 0) HideCardAndRedrawJob(activity as PlayingActivity).run()
            else HidePlayingLoaderCoroutine(activity as PlayingActivity2).invoke(this)
        }
    }

    companion object {
        const val BLOCK_MS = 5000L
        const val TICK_MS = 1000L
    }
}
