package app.overlay

import com.melvotor.s5differences.UI.Views.DifferencesView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Redraws the view about every frame while the overlay's pulse runs. */
class OverlayPulseJob(val overlay: DifferenceOverlay, val view: DifferencesView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (overlay.pulseAnimator?.isRunning == true) {
            view.invalidate()
            delay(16L)
        }
    }
}
