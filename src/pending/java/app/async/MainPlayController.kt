package app.async

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvotor.s5differences.UI.Activities.MainActivity2
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import core.AppState
import dialogs.CompleteDialog
import free.puzzle.game.spot.the.difference.R
import runnables.DialogRunnable

/**
 * Starts the playing screen from the main play button, or shows the complete dialog instead.
 */
class MainPlayController : BaseController {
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

        this.cardHelper = LoadMainImageJob(activity, imageView, layout, this, button, null)
    }

    override fun play() {
        // When both flags are set, no level starts and the complete dialog is shown instead.
        if (kotlin.jvm.internal.c0_2.Z().w && kotlin.jvm.internal.c0_2.Z().x) {
            val dialog = o9.a_2.e
            var shown = false

            if (dialog != null) {
                val ownerActivity = dialog.ownerActivity
                shown = ownerActivity != null && !ownerActivity.isDestroyed
            }

            // Only show the dialog when none is currently shown on a live activity
            if (!shown) {
                val current = AppState.currentActivity
                // If there is no current activity, no dialog is shown.
                current?.runOnUiThread(DialogRunnable(0, current, CompleteDialog))
            }

            return
        }

        val layout = this.alpha

        // Line 208 drops the alpha to 0.5, so repeated taps return here until the layout fades
        // back to 1.0.
        if (layout.alpha < 1.0f) {
            return
        }

        // Taps are ignored until an image has been loaded into the view.
        if (this.drawableView.drawable == null) {
            return
        }

        kotlin.jvm.internal.l_2.r().d()
        layout.alpha = 0.5f
        this.activity.logEvent("to PlayingActivity")

        kotlin.jvm.internal.c0_2.Z().j("hasMode10D", false);

        var intent = Intent(activity, PlayingActivity::class.java);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
 }
