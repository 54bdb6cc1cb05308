/*
 * Drives the flying-star animation for both playing screens. When the animation starts, the star
 * ImageView is made visible and moved to the given margins. When it ends, the activity is cast
 * according to mode, and the follow-up delayed animation is launched on that activity's main scope
 * with the start and end rects. Mode 0 expects a PlayingActivity, and any other mode expects a
 * PlayingActivity2.
 */
package app.async

import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.launch

/**
 * Handles animation lifecycle for flying star icons.
 *
 * On start the ImageView is made visible and placed at [leftMargin] / [topMargin].
 *
 * On end: launches [DelayedAnimationCoroutine] (mode 0, PlayingActivity) or
 * [delayedAnimation2] (any other mode, PlayingActivity2) with the start and end rects.
 */
class StarAnimationListener(
    private val activity: GoogleBaseActivity,
    private val imageView: ImageView,
    private val startRect: Rect,
    private val endRect: Rect,
    private val leftMargin: Int,
    private val topMargin: Int,
    private val mode: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {
                imageView.visibility = View.VISIBLE
                // The view must already hold RelativeLayout.LayoutParams, or this cast throws.
                val params = imageView.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = leftMargin
                params.topMargin = topMargin
                // Assigning layoutParams again makes the view lay itself out with the new margins.
                imageView.layoutParams = params
            }
            else -> {
                imageView.visibility = View.VISIBLE
                val params = imageView.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = leftMargin
                params.topMargin = topMargin
                imageView.layoutParams = params
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                // ShowStarTask pairs mode 0 with a PlayingActivity. Pairing mode 0 with any other
                // activity throws ClassCastException here.
                val pa = activity as PlayingActivity
                // Launching on mainScope lets the suspend follow-up run from this callback, which
                // cannot suspend.
                pa.mainScope.launch {
                    delayedAnimation(pa, imageView, startRect, endRect)
                }
            }
            else -> {
                val pa = activity as PlayingActivity2
                pa.mainScope.launch {
                    delayedAnimation2(pa, imageView, startRect, endRect)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
