package app.billing

import app.levels.BitmapLoader
import com.google.firebase.messaging.f0_2
import kotlinx.coroutines.sync.withLock
import tb.d0_2

internal suspend fun BitmapLoader.runThreadStart() = loadJob.withLock {
    // At most one loader thread exists while loaderThread is set.
    if (loaderThread != null) return@withLock
    d0_2.X("create thread")
    Thread(f0_2(this, 27)).also { loaderThread = it }.start()
}
