package app.async

import app.levels.AfterLoadAction
import com.melvotor.s5differences.UI.Activities.WinActivity

suspend fun WinLoadCoroutine(activity: WinActivity) {
    // Levels are freed before the next one loads.
    kotlin.jvm.internal.c0_2.Z().currentRepository().freeLevels(
        true,
    )
    kotlin.jvm.internal.c0_2.Z().loadNextLevel(
        true,
        onLoaded = AfterLoadAction(activity, null, 1),
    )
}
