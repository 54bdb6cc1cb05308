/*
 * Provides the 10D variant of LevelsManager, backed by its own Realm file "bdLevel_10d".
 * loadCurrentLevel holds the inherited mutex while it opens Realm on first use, seeds an empty
 * store from the bundled JSON and then runs NextLevelSearch. processNextLevels starts a
 * PendingLevelSync job that prefetches images for the levels ahead.
 */
package app.levels

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.melvotor.s5differences.Data.LevelsData

import app.container.AppContainer
import app.tasks.TaskCallbackDispatcher
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmConfiguration

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class Mode10DRepository(context: Context) : LevelsManager(context) {

    override suspend fun loadCurrentLevel(): Boolean
    {
        return loadLevels(
            this
        )
    }

    override fun createRealm(): RealmConfiguration
    {
        val k = RealmConfiguration.Builder()
        k.schemaVersion(3L)
        k.migration(LevelsMigration())
        k.name("bdLevel_10d")
        return k.build()
    }

    override fun processNextLevels(reset: Boolean)
    {
        // While findJob is set, further calls start nothing.
        if (this.findJob != null) {
            return
        }

        // With no current level loaded, there is no starting point, so nothing happens.
        val it = this.currentLevel ?: return

        try {
            // The cursor starts at the current level's n, and PendingLevelSync moves it forward.
            val x = Ref.IntRef()
            x.element = it.n
            this.findJob = this.scope.launch { PendingLevelSync(this@Mode10DRepository, x).run() }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun loadLevels(levels: Array<LevelsData>): Job
    {
        // The transaction runs on scope, and callers that need the rows must join the returned
        // Job.
        return scope.launch { realm!!.executeTransaction(TaskCallbackDispatcher(11, levels, this@Mode10DRepository)) }
    }

    companion object {
        suspend fun loadLevels(repository: Mode10DRepository): Boolean {
            var loaded = false
            repository.mutex.withLock {
                // Returning here leaves withLock, which releases the mutex. The result is false
                // when a level is already loaded.
                if (null != repository.currentLevel) {
                    return false
                }
                repository.scope.async {
                    if (repository.realm == null) {
                        repository.realm = Realm.getInstance(repository.createRealm())
                    }
                    loaded = repository.realm != null
                    // An empty store gets the bundled 10D levels.
                    if (repository.realm!!.where(LevelProgress::class.java).count() == 0L) {
                        val data = AppHelper.readAssetText(AppContainer.prefs().appContext, "levels_d10.json")
                        // join makes sure the seeded rows exist before NextLevelSearch queries
                        // them.
                        repository.loadLevels(Gson().fromJson(data, Array<LevelsData>::class.java)).join()
                    }
                    NextLevelSearch(repository, Ref.BooleanRef()).run()
                }.await()
            }
            return loaded
        }

    }
}
