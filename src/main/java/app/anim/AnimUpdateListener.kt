package app.anim

import android.animation.ValueAnimator
import android.view.View
import app.overlay.DifferenceOverlay
import app.overlay.HintMarker
import com.melvotor.s5differences.UI.Views.DifferencesView

/** Copies the animated value into a pulse's progress or a marker's scale and redraws the view. */
class AnimUpdateListener private constructor(
    val view: View,
    val overlay: DifferenceOverlay?,
    val marker: HintMarker?
) : ValueAnimator.AnimatorUpdateListener {
    constructor(overlay: DifferenceOverlay, view: DifferencesView) : this(view, overlay, null)
    constructor(view: View, marker: HintMarker) : this(view, null, marker)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        overlay?.progress = value
        marker?.scale = value
        view.invalidate()
    }
}
