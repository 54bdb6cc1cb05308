/*
 * Walks through at most maxNext incomplete 10D levels in rising differenceCount order, starting
 * after the given value. It counts them in foundCount and starts a background check or download
 * for each preview image.
 */
package app.levels

import app.container.AppContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.AppLog

import io.realm.RealmQuery

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

internal class PendingLevelSync(
    private val repository: Mode10DRepository,
    private val nextId: Ref.IntRef
) {
    fun run() {

        val realmId = nextId
        val data_s = repository
        try {
            var counter = data_s.maxNext
            data_s.foundCount = 0

            // The loop runs maxNext times at most. For example, 3 gives passes with counter 2, 1
            // and 0.
            while (counter-- > 0) {
                AppLog.log("find_nex $counter  ${realmId.element}")
                val re = data_s.realm!!

                val query: RealmQuery<LevelProgress> = re.where(LevelProgress::class.java)
                // The comparison is strictly greater, so each pass moves past the level found
                // before it.
                query.greaterThan("differenceCount", realmId.element)
                query.equalTo("complete", false)
                query.sort("differenceCount")
                // Stops early when no incomplete level is left.
                val rlmRes = query.findFirst() ?: break

                data_s.foundCount = data_s.foundCount + 1

                val nam = rlmRes.previewUrl
                val index = rlmRes.levelId
                if (!(nam == null || nam.length == 0)) {
                    // The file check is launched and not awaited, so the walk continues at once.
                    AppContainer.downloadScope.launch {
                        BitmapLoader.ensureFile(FilesProvider.files(), nam, index)
                    }
                }

                realmId.element = rlmRes.differenceCount
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(ex)
        }
    }

}
