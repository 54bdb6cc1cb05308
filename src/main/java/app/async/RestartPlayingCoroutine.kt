/*
 * Restarts play by freeing the current level set, then launching a fresh PlayingActivity in a
 * cleared task with a bottom-to-top slide transition.
 */
package app.async

import app.container.AppContainer
import android.content.Intent
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import free.puzzle.game.spot.the.difference.R

suspend fun PlayingActivity.restartPlaying() {
    AppContainer.prefs().currentLevels().freeLevels(true)
    startActivity(Intent(this, PlayingActivity::class.java).apply {
        // NEW_TASK combined with CLEAR_TASK removes the existing activities from the task, so Back
        // does not return to the old game screen.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
}
