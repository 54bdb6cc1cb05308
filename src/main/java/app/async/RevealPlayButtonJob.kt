package app.async

import android.graphics.Bitmap
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import app.container.AppContainer
import app.levels.AppHelper
import com.melvotor.s5differences.UI.Activities.MainActivity2
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

/**
 * Sets the bitmap on an ImageView and, unless the layout is already fully shown,
 * reveals the layout and the button, animates the button and launches
 * [CompleteLevelCoroutine].
 */
class RevealPlayButtonJob(
    val imageView: ImageView,
    val bitmap: Bitmap,
    val layout: RelativeLayout,
    val listener: MainPlayButtonListener,
    val button: Button,
    val activity: MainActivity2
) {
    /** Shows the loaded image and reveals the Play button. */
    fun run() {
        // A failed setImageBitmap is ignored so the reveal steps still run.
        try {
            imageView.setImageBitmap(bitmap)
        } catch (ignore: Exception) {
        }
        // A fully opaque layout counts as already shown; returning skips the animation and
        // CompleteLevelCoroutine.
        if (layout.alpha == 1f) {
            return
        }
        if (AppContainer.prefs().mode10DImageSaved) {
            listener.setReady(true)
        } else {
            button.isAllCaps = true
            // The layout fades from half opacity and the button from zero; both end fully opaque.
            AppHelper.animateFade(layout, 0.5f, 1.0f, 500)
            AppHelper.animateFade(button, 0.0f, 1.0f, 500)
        }
        val anim =
            AnimationUtils.loadAnimation(AppContainer.context(), R.anim.main_play_btn)
        button.startAnimation(anim)
        activity.activityScope.launch { CompleteLevelCoroutine(activity).run(this) }
    }
}
