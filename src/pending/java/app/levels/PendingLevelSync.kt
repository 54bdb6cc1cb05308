package app.levels

import app.core.CoroutineLaunchers
import app.crash.ErrorLogger
import app.logging.AppLog

import io.realm.RealmQuery

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * Walks LevelEntry records through nextId, at most pendingCount steps. It counts found uncompleted
 * entries in pendingFound and stops early when the query finds none.
 */
internal class PendingLevelSync(
    private val repository: Mode10DRepository,
    private val nextId: Ref.IntRef
) {
    fun run() {

        val realmId = nextId
        val data_s = repository
        try {
            var counter = data_s.pendingCount
            data_s.pendingFound = 0

            // Runs exactly pendingCount times. Zero or a negative count does nothing.
            while (counter-- > 0) {
                AppLog.log("find_nex $counter  ${realmId.element}")
                val re = data_s.realm!!

                val query: RealmQuery<LevelEntry> = re.o()
                query.e(realmId.element)
                query.equalTo("complete", false)
                query.f()
                val rlmRes = query.findFirst() ?: break

                data_s.pendingFound = data_s.pendingFound + 1

                val nam = rlmRes.imageName
                val index = rlmRes.index
                if (!(nam == null || nam.length == 0)) {
                    // Image checks are launched without waiting, so the walk does not block on
                    // downloads.
                    CoroutineLaunchers.downloadScope.launch {
                        BitmapLoader.ensureFile(FilesProvider.files(), nam, index)
                    }
                }

                // Advancing the shared ref leaves the caller's copy at the last id visited.
                realmId.element = rlmRes.nextId
            }
        } catch (ex: Exception) {
            ErrorLogger.getInstance()
                .recordException(ex)
        }
    }

}
