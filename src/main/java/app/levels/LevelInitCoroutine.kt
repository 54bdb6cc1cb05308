/*
 * Loads the current level, then under the levels mutex uses its existing initialisation or runs
 * init, and passes the callback (loaded, ready, images). The finally block unlocks on every path,
 * including the early return when there is no current level, where the callback is never called.
 */
package app.levels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

class LevelInitCoroutine(
    private val levels: LevelsManager,
    private val callback: suspend (Boolean, Boolean, LevelImages) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = levels.loadCurrentLevel()
        val mutex = levels.mutex
        mutex.lock()
        try {
            val levelsData = levels.currentLevel ?: return
            val info = LevelImages(levelsData.jpg_url, levelsData.png_url, levelsData.id)
            // An already initialised level is reported ready without calling init again.
            if (levelsData.isInited) {
                callback(loaded, true, info)
                return
            }
            try {
                if (levelsData.init()) {
                    callback(loaded, true, info)
                    return
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Init failed or threw: report the level as not ready
            callback(loaded, false, info)
        } finally {
            mutex.unlock()
        }
    }
}
