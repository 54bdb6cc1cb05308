/*
 * Captures the game layout into a bitmap and blurs it. The blurred image becomes the overlay's
 * background, then the overlay is shown and a kind 1 playing thread starts.
 */
package app.async

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.container.AppContainer
import app.levels.LevelsManager
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.CoroutineScope

class ScreenshotBackgroundCoroutine(private val activity: PlayingActivity2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The overlay stays hidden while capturing. It is shown again only once its background is
        // the blurred image.
        activity.binding.overlay.visibility = View.GONE
        // The bitmap is created only when no screenshot exists yet, sized to the layout at that
        // moment. Otherwise the stored bitmap is drawn over.
        if (activity.screenshot == null) {
            val width = activity.binding.gameLayout.width
            activity.screenshot = Bitmap.createBitmap(width, activity.binding.gameLayout.height, Bitmap.Config.ARGB_8888)
        }
        // Decals are turned off on both views before drawing, so the capture leaves them out. The
        // loader-hiding coroutine turns them back on.
        activity.difViewBottom.skipDecal = true
        activity.difViewTop.skipDecal = true
        val screenshot = activity.screenshot!!
        val canvas = Canvas(screenshot)
        activity.binding.gameLayout.draw(canvas)
        val captured: Bitmap = activity.screenshot!!
        // The blurred result replaces the stored screenshot, so a later call draws into that
        // bitmap.
        activity.screenshot = LevelsManager.blur(captured, AppContainer.context())
        val binding = activity.binding
        val resources: Resources = AppContainer.context().resources
        val processed: Bitmap? = activity.screenshot
        val drawable = BitmapDrawable(resources, processed)
        binding.overlay.background = drawable
        activity.binding.overlay.visibility = View.VISIBLE
        PlayingActivityThread(activity, 1).start()
    }
}
