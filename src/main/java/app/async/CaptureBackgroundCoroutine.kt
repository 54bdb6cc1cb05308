/*
 * Builds a blurred snapshot of the game layout and shows it as the background overlay of
 * PlayingActivity. The overlay is set to GONE first so it is not drawn into its own snapshot, and
 * decal drawing is switched off on both difference views before the layout is drawn. The blurred
 * result replaces snapshot, becomes the overlay background, and then a PlayingActivityThread with
 * code 0 is started.
 */
package app.async

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import app.container.AppContainer
import app.levels.LevelsManager
import kotlinx.coroutines.CoroutineScope

class CaptureBackgroundCoroutine {
    val activity: PlayingActivity

    constructor(activity: PlayingActivity) {
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        this.activity.binding.backgroundOverlay.visibility = View.GONE

        // The bitmap is created only when none exists, sized to the layout's width and height at
        // that moment; later runs draw into whatever bitmap the previous blur left.
        if (this.activity.snapshot == null) {
            this.activity.snapshot = Bitmap.createBitmap(this.activity.binding.gameLayout.width, this.activity.binding.gameLayout.height, Bitmap.Config.ARGB_8888)
        }

        this.activity.difViewTop.skipDecal = true
        this.activity.difViewBottom.skipDecal = true

        var canvas = Canvas(this.activity.snapshot!!)

        this.activity.binding.gameLayout.draw(canvas)

        this.activity.snapshot = LevelsManager.blur(this.activity.snapshot!!, AppContainer.context())
        this.activity.binding.backgroundOverlay.background = BitmapDrawable(AppContainer.context().resources, this.activity.snapshot)
        this.activity.binding.backgroundOverlay.visibility = View.VISIBLE

        PlayingActivityThread(this.activity, 0).start()
    }
}
