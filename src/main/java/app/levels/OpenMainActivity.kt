/*
 * Starts MainActivity as a fresh task, clearing the old one, with a slide-in transition; a current
 * activity must exist or the !! throws.
 */
package app.levels

import android.content.Intent
import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.MainActivity
import free.puzzle.game.spot.the.difference.R

class OpenMainActivity {

    suspend fun run() {
        val activity = AppContainer.currentActivity!!
        val intentMain = Intent(activity, MainActivity::class.java);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity.startActivity(intentMain)
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

}
