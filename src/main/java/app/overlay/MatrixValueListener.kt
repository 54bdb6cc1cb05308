package app.overlay

import android.animation.ValueAnimator
import android.graphics.Matrix

/**
 * Animates a single matrix entry, index 0 to 8 in Matrix value order. The other eight are re-read
 * from the view on every frame.
 */
class MatrixValueListener(
    val view: ZoomImageView,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {

    // reusable temporary objects to avoid allocations
    val tmpMatrix = Matrix()
    val values = FloatArray(9)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // grab the current matrix into our temp
        tmpMatrix.set(view.imageMatrix)

        // pull out all 9 values
        tmpMatrix.getValues(values)

        // update only the desired entry
        values[index] = animation.animatedValue as Float

        // write back into our temp
        tmpMatrix.setValues(values)

        // apply directly to the view
        view.apply {
            imageMatrix = tmpMatrix
            // The mirror, if present, gets the same matrix so both views stay aligned.
            miroring?.syncMatrix(tmpMatrix)
        }
    }
}
