/*
 * Turns a pinch into `pendingScale`, a factor relative to the current scale in `matrixValues[0]`,
 * clamped so the absolute scale stays within `minScale`..`maxScale`. For example, a start of 2, a
 * factor of 1.5 and a current scale of 2.5 give 1.2, or 1.12 if the maximum is 2.8.
 */
package app.overlay

import android.view.ScaleGestureDetector

class ImageScaleListener(view: ZoomImageView) : ScaleGestureDetector.OnScaleGestureListener {
    val view: ZoomImageView = view
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.pendingScale = view.pinchStartScale * detector.scaleFactor / view.matrixValues[0]
        if (view.pendingScale * view.matrixValues[0] < view.minScale)
            view.pendingScale = view.minScale / view.matrixValues[0]
        else if (view.pendingScale * view.matrixValues[0] > view.maxScale)
            view.pendingScale = view.maxScale / view.matrixValues[0]
        // Returning false keeps `scaleFactor` cumulative from the pinch start, which is why it
        // multiplies `pinchStartScale`.
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        view.pinchStartScale = view.matrixValues[0]
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // 1 is the neutral factor once the pinch ends.
        view.pendingScale = 1f
    }
}
