package app.billing

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun runAdTimer(milli: Long) {
    delay(milli)
    // adJob is cleared even when no activity is set and nothing is refreshed, but not when a newer
    // timer has replaced this one.
    AdManager.run {
        currentActivity?.let {
            it.mainScope?.launch { runDialogRefresh() }
        }
        if (adJob === coroutineContext[Job]) adJob = null
    }
}
