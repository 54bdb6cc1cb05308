package app.async

import kotlinx.coroutines.CoroutineScope
import manager.AppManager

class DelayCoroutine {
    suspend fun run(scope: CoroutineScope) {
        // This passes a null scope, unlike the failure path in ReloadImageCoroutine.
        AppManager.startAdTimer(null)
    }
}
