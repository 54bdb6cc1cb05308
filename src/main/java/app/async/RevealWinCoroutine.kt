/*
 * Shows the next hint stage on PlayingActivity2 and then starts its block timer. In FIRST_DELAY it
 * calls showHint. In any other state it makes tutorView visible and animates it, but only when the
 * top view's pulse animator is not running (a missing animator counts as not running) and
 * tutorView is not already visible.
 */
package app.async

import android.view.View
import android.view.animation.AnimationUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope

class RevealWinCoroutine {
    val activity: PlayingActivity2

    constructor(activity: PlayingActivity2) {
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        if (this.activity.hintState === HintStep.FIRST_DELAY) {
            this.activity.showHint()
        } else {
            val g = this.activity.binding

            if (this.activity.difViewTop.anim_dif.pulseAnimator?.isRunning != true && g.tutorView.visibility != View.VISIBLE) {
                g.tutorView.visibility = View.VISIBLE
                g.tutorView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.tytor_3))
            }
        }

        this.activity.startBlockTimer();
    }
}
