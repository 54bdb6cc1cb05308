/*
 * Clears loaderThread under the loadJob lock and logs that the thread has ended.
 */
package app.billing

import app.levels.BitmapLoader
import kotlinx.coroutines.sync.withLock
import app.logging.Log

internal suspend fun BitmapLoader.runThreadEnd() = loadJob.withLock {
    Log.debug("thread is end")
    loaderThread = null
}
