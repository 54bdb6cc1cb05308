/*
 * Holds the level database and the player's current level, and drives level prefetching. Database
 * work runs on a private single-thread scope, whose first task is RealmSetupAction. The current
 * level and its progress are changed under the mutex. processNextLevels starts a FindNextLevels
 * search, and each releaseLevelsAsync counts one found level down until findJob is cleared and
 * another search may start.
 */
package app.levels

import android.content.Context
import android.graphics.Bitmap
import app.container.AppContainer
import app.tasks.TaskCallbackDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvotor.s5differences.Data.LevelsData
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class LevelsManager(context: Context) {
    var realm: io.realm.Realm? = null
    var currentLevel: LevelsData? = null
    var currentProgress: LevelProgress? = null
    var foundCount: Int = 0
    var findJob: Job? = null
    val scope: CoroutineScope
    val mutex: Mutex
    val maxNext: Int

    init {
        // One worker thread keeps every coroutine on scope on the same thread, which Realm needs
        // because an instance is tied to the thread that opened it.
        val service = Executors.newSingleThreadExecutor()
        this.scope = CoroutineScope(service.asCoroutineDispatcher())
        scope.launch { RealmSetupAction(context, this@LevelsManager, null).invokeSuspend(Unit) }
        this.mutex = Mutex()
        this.maxNext = 10
    }

    open fun loadLevels(levels: Array<LevelsData>): Job {
        // This runs on the manager's thread, queued behind the setup coroutine launched in init.
        return scope.launch { realm!!.executeTransaction(TaskCallbackDispatcher(10, levels, this@LevelsManager)) }
    }

    open suspend fun loadCurrentLevel(): Boolean {
        val loaded = Ref.BooleanRef()
        mutex.withLock {
            // When a level is already held there is nothing to load, and the method reports false.
            if (currentLevel != null) {
                return false
            }
            // FindNextLevel runs on the manager's thread while the lock is held, and it sets
            // loaded when it finds a level.
            scope.async { FindNextLevel(this@LevelsManager, loaded).run() }.await()
        }
        return loaded.element
    }

    // Re-queues caching for levels whose files exist and that are complete or skipped
    fun ensureLoaded() {
        try {
            val path = AppContainer.prefs().getCacheDirPath()
            val files = File(path).listFiles(ImageFileFilter())
            val list = ArrayList<Int>()
            // A missing directory makes listFiles return null, and the resulting exception is
            // caught below and recorded.
            for (file in files!!) {
                val name = file.name
                if (name.contains("-")) {
                    try {
                        // A name like 12-a.jpg gives level 12, while a non-numeric prefix throws
                        // and the file is skipped.
                        val levelId = file.name.split("-")[0].toInt()
                        // list ensures each level is handled once, however many of its files
                        // exist.
                        if (!list.contains(levelId)) {
                            val query = realm!!.where(LevelProgress::class.java)
                            query.equalTo("levelId", levelId)
                            val progress = query.findFirst()
                            if (progress != null && (progress.complete || progress.skip)) {
                                list.add(levelId)
                                val imagePath = progress.jpg_url
                                val answerPath = progress.png_url
                                val dataPath = progress.previewUrl
                                AppContainer.scope.launch {
                                    ClearCacheAction(dataPath, imagePath, answerPath, levelId, null).invokeSuspend(Unit)
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    suspend fun freeLevels(deleteFiles: Boolean) {
        mutex.withLock {
            val level = currentLevel
            if (level != null) {
                level.free()
                if (deleteFiles) {
                    BitmapLoader.deleteFile(level.url)
                    BitmapLoader.deleteFile(level.jpg_url)
                    BitmapLoader.deleteFile(level.png_url)
                }
            }
            // Both fields are cleared even when no level was held, so they are null afterwards.
            currentLevel = null
            currentProgress = null
        }
    }

    fun releaseLevelsAsync(complete: Boolean, onDone: () -> Unit) {
        scope.launch(block = RealmUpdateCoroutine(this@LevelsManager, complete, onDone))
        // For example, after a search found 3 levels, the third release brings foundCount to 0 and
        // clears findJob, so processNextLevels can start again.
        if (--foundCount <= 0) {
            findJob = null
        }
    }

    suspend fun queryLatestId(): Long {
        val latest = Ref.LongRef()
        scope.async(block = WaitForRealmCoroutine(this@LevelsManager, latest)).await()
        return latest.element
    }

    open fun createRealm(): io.realm.RealmConfiguration {
        val builder = io.realm.RealmConfiguration.Builder()
        // A stored database below version 3 is upgraded through LevelsMigration when it is opened.
        builder.schemaVersion(3L)
        builder.migration(LevelsMigration())
        return builder.build()
    }

    open fun processNextLevels(reset: Boolean) {
        // Only one search runs at a time, and none runs without a current level; the search starts
        // above that level's n.
        if (findJob != null) {
            return
        }
        val level = currentLevel ?: return
        try {
            val ref = Ref.IntRef()
            ref.element = level.n
            findJob = scope.launch { FindNextLevels(reset, this@LevelsManager, ref)() }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    companion object {
        /** A blurred copy of [bitmap] (scaled down and back up with filtering), for the blocked-play overlay. */
        fun blur(bitmap: Bitmap, context: Context): Bitmap {
            // A 100x40 bitmap shrinks to 6x2 and is stretched back to full size; maxOf keeps a
            // side under 16 pixels from becoming 0, which createScaledBitmap rejects.
            val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 16), maxOf(1, bitmap.height / 16), true)
            return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        }
    }
}
