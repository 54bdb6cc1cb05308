/*
 * Prefetches upcoming levels. It starts above the difference count held in idRef and repeatedly
 * takes the next incomplete, unskipped level by ascending differenceCount. For each one it queues
 * caching of the image and answer files, up to the manager's maxNext levels.
 */
package app.levels

import app.container.AppContainer
import app.logging.AppLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class FindNextLevels(
    private val reset: Boolean,
    private val manager: LevelsManager,
    private val idRef: Ref.IntRef
) {
    suspend operator fun invoke() {
        if (reset) {
            manager.ensureLoaded()
        }
        try {
            var left = manager.maxNext
            // foundCount counts the levels this search queues, and releaseLevelsAsync counts it
            // back down.
            manager.foundCount = 0
            while (true) {
                val next = left - 1
                // With maxNext 10, left runs from 10 down to 1, so at most ten levels are queued.
                if (left <= 0) break
                AppLog.debug("find_nex " + next + "  " + idRef.element)
                val realm = manager.realm!!
                val query = realm.where(LevelProgress::class.java)
                query.greaterThan("differenceCount", idRef.element)
                query.equalTo("complete", false)
                query.equalTo("skip", false)
                query.sort("differenceCount")
                val lpd = query.findFirst()
                if (lpd == null) break
                manager.foundCount++
                val imgPath = lpd.jpg_url
                val ansPath = lpd.png_url
                val diffCount = lpd.differenceCount
                AppContainer.scope.launch {
                    CacheStoreAction(imgPath, diffCount, ansPath, null).invokeSuspend(Unit)
                }
                // Moving the threshold to this level's differenceCount makes the next query return
                // a strictly higher count.
                idRef.element = lpd.differenceCount
                left = next
            }
        } catch (e: Exception) {
            // An exception ends the search, but levels already queued stay queued.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
