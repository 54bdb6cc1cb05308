/*
 * At animation end, makes the view INVISIBLE when targetAlpha is 0 or below, as after a fade-out,
 * then runs onEnd if one is given.
 */
package app.ui

import android.animation.Animator
import android.view.View

import app.core.Factory

class VisibilityAnimatorListener(
    private val targetAlpha: Float,
    private val view: View, private val onEnd: Factory?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (targetAlpha <= 0.0) view.visibility = View.INVISIBLE
        if (onEnd != null) onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
