package app.overlay

import android.animation.ValueAnimator
import android.graphics.Matrix

/**
 * Deltas are applied to startMatrix, not the current matrix, so each frame is absolute. With dx
 * 100, fraction 0.5 shifts translation by 50.
 */
class MatrixTranslateListener(
    val view: ZoomImageView,
    val startMatrix: Matrix,
    val dx: Float,
    val dy: Float,
    val sx: Float,
    val sy: Float
) : ValueAnimator.AnimatorUpdateListener {

    // re‐usable buffers to avoid per‐frame allocations
    val workMatrix = Matrix(view.imageMatrix)
    val values = FloatArray(9)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float

        // 1) start from the known initial state
        workMatrix.set(startMatrix)

        // 2) pull out its 9 numbers
        workMatrix.getValues(values)

        // 3) adjust the two that encode translation
        values[Matrix.MTRANS_X] += dx * fraction
        values[Matrix.MTRANS_Y] += dy * fraction

        // 4) adjust the two that encode scale
        values[Matrix.MSCALE_X] += sx * fraction
        // Scale deltas are added, not multiplied: sx 1 at fraction 1 turns a scale of 2 into 3.
        values[Matrix.MSCALE_Y] += sy * fraction

        // 5) write those numbers back into the matrix
        workMatrix.setValues(values)

        // 6) apply to the view’s current matrix
        view.apply {
            imageMatrix = workMatrix
            miroring?.syncMatrix(imageMatrix)
        }
    }
}
