/*
 * Restarts PlayingActivity2 as a fresh task. It frees the current levels with freeLevels(true),
 * then starts a new PlayingActivity2 with NEW_TASK and CLEAR_TASK, which clears the existing task,
 * including the calling instance, and applies a bottom-to-top slide.
 */
package app.async

import app.container.AppContainer
import android.content.Intent
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope

class OpenPlayingCoroutine {
    val activity: PlayingActivity2

    constructor(activity: PlayingActivity2) {
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        val mgr = AppContainer.prefs().currentLevels();
        mgr.freeLevels(true);

        var intent = Intent(this.activity, PlayingActivity2::class.java);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);

        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
    }
}
