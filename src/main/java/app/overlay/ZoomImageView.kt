/*
 * Each touch event passes through the scale and gesture detectors first, then onTouchEvent applies
 * any pending scale and the pan to zoomMatrix. fitToView clamps the result, and the partner view
 * receives a copy. syncMatrix never forwards that copy, so two views linked to each other do not
 * bounce updates back and forth. A double tap computes a clamped target matrix and animates
 * towards it, and touches are ignored while the animation runs.
 */
package app.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.animation.doOnEnd
import kotlin.math.max

/**
 * Image view that zooms (pinch, double tap) and pans its picture with its own matrix, keeps a
 * partner view ([miroring]) in step and reports taps in bitmap coordinates to [tapListener].
 */
open class ZoomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * The only matrix that gestures edit. getImageMatrix returns it, so drawing uses it directly.
     */
    private val zoomMatrix = Matrix()
    var miroring: ZoomImageView? = null
    var singleTapUp = false
    var doubleTapUp = false
    /** Scale still to apply from the pinch in progress; 1 means none. */
    var pendingScale = 1f
    /** Matrix scale when the pinch began. */
    var pinchStartScale = 1f
    /**
     * While true, onTouchEvent returns false and handles nothing.
     */
    private var animRunning = false
    /** Called with the tap point in bitmap coordinates and on the screen. */
    var tapListener: ((ZoomImageView, PointF, PointF) -> Unit)? = null
    private val gestures = GestureDetector(context, ImageGestureListener(this, 0))
    private val scaleGestures = ScaleGestureDetector(context, ImageScaleListener(this))
    /**
     * Last focus point, the average of the pointers that are down. Each move pans by the
     * difference from this point.
     */
    private val lastPoint = PointF()

    val matrixValues: FloatArray
        get() = FloatArray(9).also { zoomMatrix.getValues(it) }

    /** The scale at which the picture just covers the view. */
    val minScale: Float
        get() {
            if (getDraw_width() <= 0 || getDraw_height() <= 0) return 1f
            // Example: a 1000x800 view with a 500x500 picture gives max(2, 1.6) = 2, so both sides
            // are covered and the height is cropped.
            return max(width.toFloat() / getDraw_width(), height.toFloat() / getDraw_height())
        }
    val maxScale: Float
        get() = minScale * MAX_ZOOM

    /**
     * These are open, so a subclass can supply the size used for every scale and clamp
     * calculation.
     */
    open fun getDraw_width(): Int = drawable?.intrinsicWidth ?: 0
    open fun getDraw_height(): Int = drawable?.intrinsicHeight ?: 0

    fun setStartScaleType(type: ImageView.ScaleType) {
        scaleType = type
    }

    fun setAnimRunning(running: Boolean) {
        animRunning = running
    }

    override fun getImageMatrix(): Matrix = zoomMatrix

    /** A picture set before the view took its size is set again, so that it starts covering the new size. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Nothing happens without a bitmap drawable, or when the bitmap is recycled.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return
        if (!bitmap.isRecycled) setImageBitmap(bitmap)
    }

    override fun setImageMatrix(matrix: Matrix?) {
        zoomMatrix.set(matrix)
        invalidate()
    }

    /** Takes the partner's matrix without handing it back. */
    fun syncMatrix(matrix: Matrix) {
        // Unlike the move handler, this does not call miroring.
        zoomMatrix.set(matrix)
        invalidate()
    }

    /** Keeps the scale within minScale..maxScale and the picture over the whole view. */
    fun fitToView() {
        val w = getDraw_width()
        val h = getDraw_height()
        if (w <= 0 || h <= 0 || width <= 0 || height <= 0) return
        // Only the X scale is read, because every postScale in this class scales both axes
        // equally.
        val scale = matrixValues[Matrix.MSCALE_X]
        // Example: with minScale 2 and scale 1.5, a factor of 1.333 gives 2. Scaling is around the
        // origin, so the shift below repositions the picture.
        if (scale < minScale) zoomMatrix.postScale(minScale / scale, minScale / scale)
        else if (scale > maxScale) zoomMatrix.postScale(maxScale / scale, maxScale / scale)
        val v = matrixValues
        val dx = clampShift(v[Matrix.MTRANS_X], w * v[Matrix.MSCALE_X], width.toFloat())
        val dy = clampShift(v[Matrix.MTRANS_Y], h * v[Matrix.MSCALE_Y], height.toFloat())
        zoomMatrix.postTranslate(dx, dy)
    }

    private fun clampShift(trans: Float, size: Float, viewSize: Float): Float {
        // Returns a delta to add to trans. A smaller picture is centred: size 600, view 1000 and
        // trans 100 give 100, which moves it to 200. A larger picture has any gap at either edge
        // closed.
        if (size <= viewSize) return (viewSize - size) / 2f - trans
        if (trans > 0f) return -trans
        if (trans + size < viewSize) return viewSize - size - trans
        return 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || animRunning) return false
        // Both detectors see every event before the handling below.
        scaleGestures.onTouchEvent(event)
        gestures.onTouchEvent(event)
        val focusX = focus(event, true)
        val focusY = focus(event, false)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                singleTapUp = false
                doubleTapUp = false
                lastPoint.set(focusX, focusY)
                // Stops a parent from intercepting the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Re-anchoring when the pointer count changes stops the pan from jumping as the focus
            // average shifts.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> lastPoint.set(focusX, focusY)
            MotionEvent.ACTION_MOVE -> {
                // The pending scale is applied around the current focus and reset to 1, so it is
                // applied only once.
                if (pendingScale != 1f) {
                    zoomMatrix.postScale(pendingScale, pendingScale, focusX, focusY)
                    pendingScale = 1f
                }
                zoomMatrix.postTranslate(focusX - lastPoint.x, focusY - lastPoint.y)
                lastPoint.set(focusX, focusY)
                fitToView()
                invalidate()
                miroring?.syncMatrix(zoomMatrix)
            }
            MotionEvent.ACTION_UP -> {
                if (doubleTapUp) {
                    doubleTapUp = false
                    zoomAt(event.x, event.y)
                } else if (singleTapUp) {
                    // The inverse matrix maps view coordinates to bitmap coordinates. Example:
                    // scale 2 and translation (-100, 0) map a tap at (300, 50) to (200, 25).
                    val inverse = Matrix()
                    zoomMatrix.invert(inverse)
                    val pts = floatArrayOf(event.x, event.y)
                    inverse.mapPoints(pts)
                    tapListener?.invoke(this, PointF(pts[0], pts[1]), PointF(event.rawX, event.rawY))
                }
            }
        }
        return true
    }

    private fun focus(event: MotionEvent, x: Boolean): Float {
        // On POINTER_UP the lifting pointer is still in the event, so it is skipped to get the
        // focus of the pointers that remain.
        val skip = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skip) continue
            sum += if (x) event.getX(i) else event.getY(i)
            count++
        }
        return if (count == 0) 0f else sum / count
    }

    /** Double tap: zooms in twice around the point, or back out to the whole picture. */
    private fun zoomAt(x: Float, y: Float) {
        val start = Matrix(zoomMatrix)
        val target = Matrix(zoomMatrix)
        val scale = matrixValues[Matrix.MSCALE_X]
        // Beyond 5% over minScale the picture zooms back out to cover the view. Otherwise it zooms
        // in by 2x around the tap.
        if (scale > minScale * 1.05f) target.postScale(minScale / scale, minScale / scale, x, y)
        else target.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, x, y)
        // fitToView works only on zoomMatrix, so the target is clamped there and then zoomMatrix
        // is restored to start for the animation.
        zoomMatrix.set(target)
        fitToView()
        target.set(zoomMatrix)
        zoomMatrix.set(start)
        animRunning = true
        val from = FloatArray(9).also { start.getValues(it) }
        val to = FloatArray(9).also { target.getValues(it) }
        ValueAnimator.ofFloat(0f, 1f).apply {
            // The listener receives the start matrix and the differences in translation and scale
            // between start and target.
            addUpdateListener(
                MatrixTranslateListener(
                    this@ZoomImageView, start,
                    to[Matrix.MTRANS_X] - from[Matrix.MTRANS_X], to[Matrix.MTRANS_Y] - from[Matrix.MTRANS_Y],
                    to[Matrix.MSCALE_X] - from[Matrix.MSCALE_X], to[Matrix.MSCALE_Y] - from[Matrix.MSCALE_Y]
                )
            )
            addListener(MatrixResetListener(this@ZoomImageView, target))
            // Touches are accepted again once the animation ends.
            doOnEnd { animRunning = false }
            duration = ZOOM_ANIM_MS
            start()
        }
    }

    companion object {
        /**
         * maxScale is four times minScale.
         */
        const val MAX_ZOOM = 4f
        const val DOUBLE_TAP_ZOOM = 2f
        const val ZOOM_ANIM_MS = 300L
    }
}
