package app.billing

import app.levels.BitmapLoader
import kotlinx.coroutines.sync.withLock
import tb.d0_2

/**
 * Holding loadJob keeps this clear from interleaving with runThreadStart's check.
 */
internal suspend fun BitmapLoader.runThreadEnd() = loadJob.withLock {
    d0_2.X("thread is end")
    loaderThread = null
}
