package app.async

import android.content.Intent
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import free.puzzle.game.spot.the.difference.R
import kotlin.jvm.internal.c0_2

suspend fun PlayingActivity.restartPlaying() {
    c0_2.Z().levels.freeLevels(true)
    startActivity(Intent(this, PlayingActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
}
