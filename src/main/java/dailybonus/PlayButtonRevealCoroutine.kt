package dailybonus

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import free.puzzle.game.spot.the.difference.R

/**
 * Displays the Play button on the alert dialog.
 *
 * @param dialog  the dialog activity to display the button on
 * @param activity  the activity that loads the button
 */
fun playButtonReveal(dialog: PlayDialog, activity: Activity) {
    // alert must be set before this runs, or it throws NullPointerException.
    dialog.alert!!.apply {
        playDialogButton.apply {
            visibility = View.VISIBLE
            // The button is made visible first so the animation can be seen.
            startAnimation(AnimationUtils.loadAnimation(activity, R.anim.main_play_btn))
        }
    }
}
