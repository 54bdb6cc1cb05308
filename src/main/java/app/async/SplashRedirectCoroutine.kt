package app.async

import android.content.Intent
import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.MainActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.SplashActivity
import free.puzzle.game.spot.the.difference.R

suspend fun SplashRedirectCoroutine(activity: SplashActivity) {
    // Guards against repeated calls, so only one redirect ever starts.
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

    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    newA.addFlags(0x10008000)
    activity.startActivity(newA)
    activity.overridePendingTransition(
        R.anim.slide_from_right,
        R.anim.slide_to_left,
    )
    // The splash finishes after the transition is set.
    activity.finish()
}
