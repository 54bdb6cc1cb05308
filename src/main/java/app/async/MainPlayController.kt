/*
 * Handles taps on the main mode card of MainActivity2. When both saved-image flags are set, a tap
 * only shows CompleteDialog through ShowDialogRunnable on the current activity, unless a dialog
 * already belongs to a live activity. Otherwise it opens PlayingActivity with a slide transition,
 * but only when the card is fully opaque and its image has loaded. The LoadMainImageJob built in
 * the constructor receives this controller.
 */
package app.async

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvotor.s5differences.UI.Activities.MainActivity2
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import app.container.AppContainer
import app.state.AppState
import app.ui.ShowDialogRunnable
import dialogs.CompleteDialog
import free.puzzle.game.spot.the.difference.R

class MainPlayController : ModeCard {
    val cardHelper: LoadMainImageJob
    val activity: MainActivity2;

    constructor(
        activity: MainActivity2,
        button: Button,
        layout: RelativeLayout,
        imageView: ImageView,
        noPrizeView: TextView
        ) : super(activity, button, layout, imageView, noPrizeView) {

        this.activity = activity

        this.cardHelper = LoadMainImageJob(1, activity, imageView, layout, button, this)
    }

    override fun onClick() {
        if (AppContainer.prefs().classicImageSaved && AppContainer.prefs().mode10DImageSaved) {
            val dialog = AppState.completeDialog
            var shown = false

            if (dialog != null) {
                val ownerActivity = dialog.ownerActivity
                // A dialog whose owner is null or destroyed counts as not shown, so a new one is
                // requested.
                shown = ownerActivity != null && !ownerActivity.isDestroyed
            }

            // Only show the dialog when none is currently shown on a live activity
            if (!shown) {
                val current = AppContainer.currentActivity
                // If there is no current activity, nothing is shown and the tap still returns.
                current?.runOnUiThread(ShowDialogRunnable(0, current, CompleteDialog))
            }

            return
        }

        val layout = this.layout

        if (layout.alpha < 1.0f) {
            return
        }

        if (this.view.drawable == null) {
            return
        }

        AppContainer.soundManager?.playLastSound()
        // Dimming to 0.5 makes further taps return early at the alpha check until something
        // restores full opacity, so one tap starts the activity only once.
        layout.alpha = 0.5f
        this.activity.logActivityChange("to PlayingActivity")

        AppContainer.prefs().putBooleanPref("hasMode10D", false);

        var intent = Intent(activity, PlayingActivity::class.java);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
 }
