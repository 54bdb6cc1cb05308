package app.async

import app.billing.AdManager

/**
 * Coroutine that waits on [AdManager] without a scope.
 */
class DelayJob {
    /** Suspends until [AdManager.dismissDialog] returns. */
    suspend fun run() {
        // Passes null where other callers pass the activity's main scope.
        AdManager.dismissDialog(null)
    }
}
