/*
 * Leaves the splash screen once: sets a guard flag, then opens either the main menu or the playing
 * screen as prefs decide, clearing the task so the back stack starts fresh, and finishes the
 * splash activity.
 */
package app.async

import android.content.Intent
import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.MainActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.SplashActivity
import free.puzzle.game.spot.the.difference.R

suspend fun splashRedirect(activity: SplashActivity) {
    // The flag is set before any navigation, so a second call returns early instead of starting
    // another activity.
    if (activity.isRedirected) return
    activity.isRedirected = true
    activity.logActivityChange("Main or Playing")

    val newA =
        if (AppContainer.prefs().shouldShowMainMenu()) {
            AppContainer.prefs()
            Intent(
                activity,
                MainActivity::class.java,
            )
        } else {
            Intent(activity, PlayingActivity::class.java)
        }

    newA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(newA)
    activity.overridePendingTransition(
        R.anim.slide_from_right,
        R.anim.slide_to_left,
    )
    activity.finish()
}
