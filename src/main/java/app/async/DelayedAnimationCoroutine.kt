/*
 * Suspends for 400 ms, then builds a rect animator over the playing layout for imageOverlay
 * between rect and rectTo, passing activity.delayMs, and starts it.
 */
package app.async

import android.graphics.Rect
import android.widget.ImageView
import app.ui.AppUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.delay

suspend fun delayedAnimation(
    activity: PlayingActivity,
    imageOverlay: ImageView,
    rect: Rect,
    rectTo: Rect
) {
    delay(400L)
    AppUtils.createRectAnimator(
        activity.binding.playingConstrainLayout,
        imageOverlay,
        rect,
        rectTo,
        activity.delayMs
    ).start()
}
