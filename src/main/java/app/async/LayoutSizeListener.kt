/*
 * Sizes a game image layout after the view tree is laid out, then unregisters itself so it runs
 * once. The free height between the top and bottom bars is halved so that two layouts of that
 * height fit. Kind 0 (PlayingActivity) fits the layout to maxAspect, shrinking the width if
 * needed. Any other kind (PlayingActivity2) keeps the measured width, caps the height by
 * minAspect, and records the leftover vertical space as hintOffset.
 */
package app.async

import app.container.AppContainer
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlin.math.min
import kotlin.math.roundToInt

class LayoutSizeListener(private val layout: RelativeLayout, private val activity: GoogleBaseActivity, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind == 0) {
            // Removed before the layout params change, because that change triggers another layout
            // pass that would otherwise rerun this code.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Kind 0 must come with a PlayingActivity; any other activity makes this cast throw
            // ClassCastException.
            val activity = activity as PlayingActivity
            val height0 = activity.binding.gameFrame.height -
                    (activity.binding.topBar.height +
                            activity.binding.bottomBar.height)
            val emptyHeight = height0 / 2f
            val width = layout.measuredWidth
            val newLayoutPrams = layout.layoutParams
            // Example: frame 1600 and bars 100 + 100 give emptyHeight 700; width 1000 with
            // maxAspect 1.6 gives 625, so the height is 625. With maxAspect 1.2 the result is 833,
            // so the height is capped at 700.
            newLayoutPrams.height = min(
                emptyHeight,
                width /
                        AppContainer.prefs().maxAspect
            ).toInt()
            // The width is derived from the possibly capped height to keep the maxAspect ratio.
            // For the capped case this gives round(700 × 1.2) = 840, which is narrower than the
            // measured 1000.
            newLayoutPrams.width = (newLayoutPrams.height *
                    AppContainer.prefs().maxAspect).roundToInt()
            layout.layoutParams = newLayoutPrams
        } else {
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val activity = activity as PlayingActivity2
            val height0 = activity.binding.gameFrame.height -
                    (activity.binding.topBar.height +
                            activity.binding.bottomBar.height)
            val emptyHeight = height0 / 2f
            val width = layout.measuredWidth
            val newLayoutPrams = layout.layoutParams
            newLayoutPrams.width = width
            // Here the width stays at the measured value and only the height is capped. Width 1000
            // with minAspect 1.2 gives 833, capped to 700.
            newLayoutPrams.height = min(
                    emptyHeight,
                    width /
                            AppContainer.prefs().minAspect
            ).toInt()

            layout.layoutParams = newLayoutPrams
            // Set only on the first layout. Example: a free height of 1400 with a layout height of
            // 600 gives hintOffset 1400 − 1200 = 200.
            if (activity.hintOffset == null) {
                activity.hintOffset = (
                        activity.binding.gameFrame.height -
                                (activity.binding.topBar.height +
                                        activity.binding.bottomBar.height) -
                                newLayoutPrams.height * 2
                        ).toFloat()
            }
        }
    }
}
