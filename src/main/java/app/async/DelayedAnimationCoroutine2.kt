/*
 * Waits 400 milliseconds, then builds and starts a rectangle animation that moves the image view
 * from startRect to endRect inside the playing layout, using the activity's duration.
 */
package app.async

import android.graphics.Rect
import android.widget.ImageView
import app.ui.AppUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.delay

suspend fun delayedAnimation2(
    activity: PlayingActivity2,
    view: ImageView,
    startRect: Rect,
    endRect: Rect,
) {
    delay(
        400L,
    )
    AppUtils
        .createRectAnimator(
            activity.binding.playingConstrainLayout,
            view,
            startRect,
            endRect,
            activity.animationDuration,
        ).start()
}
