/*
 * Under the loadJob lock, this starts a loader thread only when none is recorded.
 */
package app.billing

import app.levels.BitmapLoader
import app.async.KindRunnable
import kotlinx.coroutines.sync.withLock
import app.logging.Log

internal suspend fun BitmapLoader.runThreadStart() = loadJob.withLock {
    if (loaderThread != null) return@withLock
    Log.debug("create thread")
    Thread(KindRunnable(this, 27)).also { loaderThread = it }.start()
}
