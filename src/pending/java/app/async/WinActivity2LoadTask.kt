package app.async

import app.levels.AfterLoadAction
import com.melvotor.s5differences.UI.Activities.WinActivity2
import kotlin.jvm.internal.c0_2

/**
 * Coroutine task run from [WinActivity2]: frees the levels, then loads the next level
 * with [AfterLoadAction].
 */
class WinActivity2LoadTask(private val activity: WinActivity2) {

    suspend fun run() {
        // The levels are freed first, so the next level loads after the current set is released.
        c0_2.Z().levelManager().freeLevels(true)
        c0_2.Z().loadLevel(addLevel = true, taskAfterLoad = AfterLoadAction(activity, null, 2))
    }
}
