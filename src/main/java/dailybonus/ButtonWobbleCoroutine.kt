package dailybonus

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import app.levels.AppHelper
import trbr.mrdr.basegame.UI.Views.TriviaGameButton

/**
 * Displays a card button with a wobble animation.
 *
 * @param   button  the card button to animate
 */
fun buttonWobble(button: TriviaGameButton) {
    button.visibility = View.VISIBLE
    AppHelper.animateFade(button, duration = 200L)

    // Create wobble animation for the card button
    val wobbleLength = (Math.random() * 20).toInt() + 60
    // Turns ±3 degrees around the button centre and reverses forever until the animation is
    // replaced.
    val wobbleAnim = RotateAnimation(-3f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = wobbleLength.toLong()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
        fillAfter = true
    }
    
    val wobbleSet = AnimationSet(false).apply { addAnimation(wobbleAnim) }
    button.animation = wobbleSet
}
