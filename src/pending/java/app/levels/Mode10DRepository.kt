package app.levels

import android.content.Context

import app.crash.ErrorLogger

import com.melvotor.s5differences.Data.LevelsData

import io.realm.Realm
import io.realm.RealmConfiguration

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class Mode10DRepository(context: Context) : AdLoader(context) {

    override suspend fun load(): Boolean
    {
        return loadLevels(
            this
        )
    }

    override fun createConfiguration(): RealmConfiguration
    {
        // The schema version and migration must change together. The separate file name keeps 10D
        // data apart from classic levels.
        val k = RealmConfiguration.Builder()
        k.schemaVersion(3L)
        k.migration(Migration())
        k.name("bdLevel_10d")
        return k.build()
    }

    override fun updatePendingLevels(force: Boolean)
    {
        // Only one sync is started while syncJob is set. Nothing here clears it.
        if (this.syncJob != null) {
            return
        }

        val it = this.levelData ?: return

        try {
            // Boxed so the sync can advance the start id in place.
            val x = Ref.IntRef()
            x.element = it.n
            this.syncJob = this.scope.launch { PendingLevelSync(this@Mode10DRepository, x).run() }
        } catch (e: Exception) {
            ErrorLogger.getInstance().recordException(e)
        }
    }

    override fun saveLevels(datas: Array<LevelsData>): Job
    {
            throw NullPointerException()
    }

    companion object {
        /**
         * Returns false without opening anything when level data is already present.
         */
        suspend fun loadLevels(repository: Mode10DRepository): Boolean {
            var loaded = false
            repository.mutex.withLock {
                if (null != repository.levelData) {
                    return false
                }
                // The Realm is opened on the repository scope and awaited inside the lock, so
                // concurrent loaders wait for it.
                repository.scope.async {
                    if (repository.realm == null) {
                        repository.realm = Realm.getInstance(repository.createConfiguration())
                    }
                    loaded = repository.realm != null
                }.await()
            }
            return loaded
        }

    }
}
