/*
 * At animation end, applies the final matrix to the view and passes it to `miroring` when present;
 * since Android calls `onAnimationEnd` after a cancel too, a cancelled animation still ends on
 * `finalMatrix`.
 */
package app.overlay

import android.animation.Animator
import android.graphics.Matrix

class MatrixResetListener(
    val view: ZoomImageView,
    val finalMatrix: Matrix
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { /* not needed */
    }

    override fun onAnimationEnd(animation: Animator) {
        view.imageMatrix = finalMatrix
        view.miroring?.syncMatrix(view.imageMatrix)
    }

    override fun onAnimationCancel(animation: Animator) { /* not needed */
    }

    override fun onAnimationRepeat(animation: Animator) { /* not needed */
    }
}
