package app.levels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.withLock

/**
 * Loads the current level while holding the store's lock.
 *
 * Calls callback with url of image
 */
class LevelInitCoroutine2(
    private val store: LevelsManager,
    private val callback: suspend (Boolean, Boolean, String?, Any?) -> Unit
) {
    suspend fun run() {
        // Loading runs before the lock is taken, and its result is forwarded unchanged.
        var isOpenedLoaded = store.loadCurrentLevel()

        // lock the store, return when no level is loaded
        // ----------------------
        store.mutex.withLock {
            // This exits run without calling the callback at all.
            val levels = store.currentLevel ?: return
            // ----------------------

            // prepare the level and pass its image url on
            // ----------------------
            try {
                // init() runs only when the level is not already inited.
                if (levels.isInited || levels.init()) {
                    callback(isOpenedLoaded, true, levels.url, null)
                    return
                }
            } catch (t: Exception) {
                // A failed init is logged, then reported with false and a null url.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
            callback(isOpenedLoaded, false, null, null)
            // ----------------------
        }
    }
}
