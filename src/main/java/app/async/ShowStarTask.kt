package app.async

import android.graphics.Rect
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.melvotor.s5differences.DataPre
import app.ui.AppUtils
import app.view.ViewRunnable
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import free.puzzle.game.spot.the.difference.R

/**
 * Coroutine task that marks a found star in the star row.
 *
 * The star index is taken from [DataPre]; an out-of-range index falls back to 0.
 * Without animation support the star's background is set directly; otherwise a new
 * star view is added at the [DataPre] point and animated with [StarAnimationListener].
 */
class ShowStarTask(
    private val data: Any,  // DataPre
    private val activity: PlayingActivity
) {
    suspend fun run() {
        val dataPre = data as DataPre

        val starCount = activity.binding.starInput.children.count()
        val starIndex = dataPre.index
        // An out-of-range index falls back to the first star; with 5 stars, index 5 or -1 gives 0.
        val lenStar = if (starIndex >= starCount || starIndex < 0) 0 else starIndex

        val imgStarTop = activity.binding.starInput.children.elementAt(lenStar) as ImageView

        // Only devices that report large memory get the flying star; others just switch the star's
        // background.
        if (AppUtils.hasLargeMemory()) {
            val locationStarTop = Rect()
            imgStarTop.getGlobalVisibleRect(locationStarTop)

            // This is 32 dp in pixels; at density 2.0 it gives 64 px.
            val zoomStarSizeInPx = 32f * activity.resources.displayMetrics.density

            val startBounds = Rect(locationStarTop)
            val dataPoint = dataPre.position
            // This centres the star on the point: (200, 300) at 64 px gives a top-left corner of
            // (168, 268).
            startBounds.offsetTo(
                (dataPoint.x - zoomStarSizeInPx * 0.5f).toInt(),
                (dataPoint.y - zoomStarSizeInPx * 0.5f).toInt()
            )
            // endBounds is the same Rect object as locationStarTop, not a copy.
            val endBounds = locationStarTop

            // Animated image is placed at location of dropped star
            val imStar3D = ImageView(activity).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    zoomStarSizeInPx.toInt(),
                    zoomStarSizeInPx.toInt()
                )
                background = ContextCompat.getDrawable(activity, R.drawable.star)
            }

            // The Runnable is posted, so it runs later on the UI thread, not inline.
            activity.binding.rootLayout.post(ViewRunnable(3, activity, imStar3D))

            val starAnim = AnimationUtils.loadAnimation(activity, R.anim.star_show)
            starAnim.setAnimationListener(
                StarAnimationListener(
                    activity = activity,
                    imageView = imStar3D,
                    startRect = startBounds,
                    endRect = endBounds,
                    leftMargin = startBounds.left,
                    topMargin = startBounds.top,
                    mode = 0  // PlayingActivity
                )
            )
            // The margins taken from startBounds are applied in onAnimationStart, so the view
            // starts at the centred point.
            imStar3D.startAnimation(starAnim)
        } else {
            imgStarTop.background = ContextCompat.getDrawable(activity, R.drawable.star)
        }
    }
}
