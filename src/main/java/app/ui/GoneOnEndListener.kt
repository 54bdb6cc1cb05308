/*
 * When an animation ends, sets the view to GONE if hideOnEnd is set. A cancelled animator still
 * reaches onAnimationEnd, so it hides the view too.
 */
package app.ui

import android.animation.Animator
import android.view.View

class GoneOnEndListener(private val view: View, private val hideOnEnd: Boolean) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        if (hideOnEnd) view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
