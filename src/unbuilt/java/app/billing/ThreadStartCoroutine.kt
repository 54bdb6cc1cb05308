package app.billing

import app.levels.BitmapLoader
import app.async.KindRunnable
import kotlinx.coroutines.sync.withLock
import tb.d0_2

internal suspend fun BitmapLoader.runThreadStart() = loadJob.withLock {
    // At most one loader thread exists while loaderThread is set.
    if (loaderThread != null) return@withLock
    d0_2.X("create thread")
    Thread(KindRunnable(this, 27)).also { loaderThread = it }.start()
}
