package app.billing

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun runAdTimer(milli: Long) {
    delay(milli)
    // adJob is cleared even when no activity is set and nothing is refreshed.
    AdManager.run {
        currentActivity?.let {
            it.mainScope?.launch { runDialogRefresh() }
        }
        adJob = null
    }
}
