/*
 * Acts when a hint delay has passed. At the first delay step it shows the hint; otherwise it
 * reveals and animates the tutorial image. In both cases it then starts the block timer.
 */
package app.async

import android.view.View
import android.view.animation.AnimationUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import free.puzzle.game.spot.the.difference.R

fun PlayingActivity.fadeInImage() {
    hintState.let {
        if (it == HintStep.FIRST_DELAY) {
            showHint()
        } else {
            binding.tytorImage.run {
                // Skips the reveal while the bottom view's pulse animation is running or the image
                // is already visible; a null pulseAnimator counts as not running.
                if (difViewBottom.anim_dif.pulseAnimator?.isRunning != true && visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    startAnimation(AnimationUtils.loadAnimation(this@fadeInImage, R.anim.tytor_3))
                }
            }
        }

        startBlockTimer()
    }
}
