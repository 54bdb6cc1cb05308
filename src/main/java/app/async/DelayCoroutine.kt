/*
 * Dismisses the ad manager's dialog, passing no scope, and does nothing else.
 */
package app.async

import kotlinx.coroutines.CoroutineScope
import app.billing.AdManager

class DelayCoroutine {
    suspend fun run(scope: CoroutineScope) {
        AdManager.dismissDialog(null)
    }
}
