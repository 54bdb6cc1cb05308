/*
 * Handles gestures by mode. In mode 0 the target must be a `ZoomImageView`, and tap callbacks only
 * set or clear its `singleTapUp` and `doubleTapUp` flags. In mode 1 the target must be a
 * `ChildContainer`, and scrolls drag its first child sideways unless nested content under the
 * touch can scroll that way. Other modes use the default behaviour.
 */
package app.overlay

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.widget.ChildContainer
import kotlin.math.abs

class ImageGestureListener(val target: View, val mode: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {

        // Both branches return true, which a `GestureDetector` needs in order to keep reporting
        // scroll and tap events for the gesture.
        return when (mode) {
            0 -> true
            else ->     true

        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return when (mode) {

            0 -> {
                // `doubleTapUp` is set only on the release of the second tap, but `singleTapUp` is
                // cleared on every event of the double tap.
                if (e.action == MotionEvent.ACTION_UP)
                    (target as ZoomImageView).doubleTapUp = true
                (target as ZoomImageView).singleTapUp = false
                false
            }
            else -> return super.onDoubleTapEvent(e)

        }

    }

    /**
     * The cast throws if the target is not a `ChildContainer`.
     */
    fun firstChild(): View? {
        return if ((target as ChildContainer).childCount > 0) target.getChildAt(0) else null
    }

    companion object {
        /**
         * Checks the children from last to first and converts the point into each child's
         * coordinates; it returns true if any child under the point can scroll, otherwise it
         * returns the view's own answer.
         */
        fun canScrollRecursive(x: Float, y: Float, direction: Int, view: View): Boolean {
            if (view is ViewGroup) {
                for (index in view.getChildCount() - 1 downTo 0) {
                    val childAt = view.getChildAt(index)
                    if (x >= childAt.getLeft() && x < childAt.getRight()) {
                        if (y >= childAt.getTop() && y < childAt.getBottom() && canScrollRecursive(
                                x - childAt.getLeft(),
                                y - childAt.getTop(),
                                direction,
                                childAt
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
            return view.canScrollHorizontally(direction)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return when (mode) {
            1 -> {
                val child = firstChild()
                if (child == null || e1 == null) return false
                // `distanceX` is the previous x minus the current x, so a finger moving left gives
                // +1 and asks whether content can scroll right.
                val direction = Math.signum(distanceX).toInt()
                // The child is dragged when it is already offset, when the move is not at least
                // twice as wide as it is tall (dx 10, dy 6 drags, since 10 ≤ 12), or when nothing
                // under the start point can scroll that way.
                if (child.translationX != 0f || abs(distanceX) <= abs(distanceY) * 2 || !canScrollRecursive(
                        e1.x,
                        e1.y,
                        direction,
                        child
                    )
                ) {
                    // With width 500 and translation 490, distanceX −20 gives 510, which is
                    // clamped to 500.
                    child.translationX = (child.translationX - distanceX).coerceIn(
                        -child.width.toFloat(),
                        child.width.toFloat()
                    )
                    // The scroll counts as consumed only while the child remains offset.
                    return child.translationX != 0f
                }
                false
            }

            else -> super.onScroll(e1, e2, distanceX, distanceY)

        }

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (mode) {

            // Set on the first release, then cleared by `onDoubleTapEvent` or
            // `onSingleTapConfirmed`.
            0 -> {
                (target as ZoomImageView).singleTapUp = true
                false
            }

            else -> super.onSingleTapUp(e)

        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                (target as ZoomImageView).singleTapUp = false
                false
            }
            else -> super.onSingleTapConfirmed(e)

        }
    }

}
