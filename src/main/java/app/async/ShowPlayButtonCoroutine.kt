/*
 * Finishes loading a mode card on MainActivity2. It puts the loaded bitmap into the card's image
 * view, then, unless the card layout is already fully opaque, marks the card ready and animates
 * its play button. It may post the daily-bonus dialog, and finally launches CompleteLevelCoroutine
 * on the activity scope, so the completed state is checked after each load.
 */
package app.async

import android.graphics.drawable.BitmapDrawable
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melvotor.s5differences.UI.Activities.MainActivity2
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import app.levels.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowPlayButtonCoroutine {
    val imageView: ImageView
    val drawable: BitmapDrawable
    val layout: RelativeLayout
    val controller: MainPlayController
    val button: Button
    val activity: MainActivity2

    constructor(imageView: ImageView, drawable: BitmapDrawable, layout: RelativeLayout, controller: MainPlayController, button: Button, activity: MainActivity2) {
        this.imageView = imageView
        this.drawable = drawable
        this.layout = layout
        this.controller = controller
        this.button = button
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        // A failure while setting the image is swallowed so the remaining steps still run.
        try {
            this.imageView.setImageBitmap(this.drawable.bitmap);
        } catch (t: Exception) {}

        // An alpha of exactly 1.0 ends the run here, which skips the button animation, the bonus
        // check and the completion check.
        if (this.layout.alpha == 1.0f) {
            return
        }

        // With the classic image already saved, the controller's setReady takes over. Otherwise
        // the layout fades from 0.5 to 1.0 and the button from 0 to 1, both over 500 ms.
        if (AppContainer.prefs().classicImageSaved) {
            this.controller.setReady(true);
        }
        else {
            this.button.isAllCaps = true
            AppHelper.animateFade(this.layout, 0.5f, 1.0f, 500L)
            AppHelper.animateFade(this.button, 0.0f, 1.0f, 500L)
        }

        this.button.startAnimation(AnimationUtils.loadAnimation(AppContainer.context(), R.anim.main_play_btn))

        // The dialog is posted with code 1 only when isDailyBonus is false and isDailyBonusDue
        // returns true.
        if (!AppContainer.prefs().isDailyBonus && AppContainer.prefs().isDailyBonusDue()) {
            var grp = this.activity.binding!!
            grp.mainLayout.post(ShowDialogRunnable(this.activity, 1))
        }

        this.activity.activityScope.launch {
            CompleteLevelCoroutine(activity).run(this)
        }
    }
}
