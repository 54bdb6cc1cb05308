/*
 * Stops the poll loop after ListenerRegistry.delayMs (5000 ms) and clears pollThread so that a new
 * one can be started.
 */
package app.core

import kotlinx.coroutines.delay

class ResetStateTask {
    suspend fun run() {
        delay(ListenerRegistry.delayMs)
        ListenerRegistry.active = false
        ListenerRegistry.pollThread = null
    }
}
