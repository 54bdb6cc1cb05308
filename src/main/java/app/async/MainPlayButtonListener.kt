/*
 * Handles clicks on the 10d mode card. While the card is faded and loading is disabled, a click
 * passes its own LoadMainImageJob to loadImage10D. Once the button is fully shown, a click opens
 * PlayingActivity2.
 */
package app.async

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvotor.s5differences.UI.Activities.MainActivity2
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R
import app.container.AppContainer

class MainPlayButtonListener(
    val activity: MainActivity2,
    button: Button,
    layout: RelativeLayout,
    view: ImageView,
    view1: TextView
) : ModeCard(activity, button, layout, view, view1) {
    /**
     * LoadMainImageJob in mode 0 sets this to false as soon as it runs.
     */
    var enabled = true;
    val imageLoader: LoadMainImageJob

    override fun onClick() {
        if (this.layout.alpha < 1f && !enabled) {
            AppContainer.prefs().loadImage10D(
                true,
                imageLoader,
                Int.MAX_VALUE
            )
            return
        }
        if (button.alpha < 1f) {
            return
        }
        // Halving the alpha makes the check above drop later taps, so a double tap starts the
        // activity once.
        button.alpha = 0.5f
        AppContainer.soundManager?.playLastSound()
        activity.logActivityChange("to PlayingActivity")
        AppContainer.prefs().putBooleanPref("hasMode10D", true)
        activity.startActivity(
            Intent(
                activity,
                PlayingActivity2::class.java
            )
        )
        activity.overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left,
        )
    }

    init {
        // Mode 0 makes the loader cast this listener as its target.
        this.imageLoader = LoadMainImageJob(0, activity, view, layout, button, this)
    }
}
