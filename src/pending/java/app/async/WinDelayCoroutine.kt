package app.async

import com.melvotor.s5differences.UI.Activities.WinActivity
import kotlin.jvm.internal.c0_2

suspend fun winDelay(activity: WinActivity) {
    // Levels are freed before the win action is posted, so that order holds when it runs.
    c0_2.Z().currentRepository().freeLevels(true)
    activity.postAction(WinActionsFunction(activity, 1))
}
