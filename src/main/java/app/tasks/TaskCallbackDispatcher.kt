/*
 * Routes callbacks from Play services tasks, Realm transactions, Facebook SDK hooks and app
 * listeners through one class whose constructor captures an integer selector and two untyped
 * values. Each interface method casts first and second to the types its branch expects, so a
 * caller must pair each kind with matching values, or the cast throws ClassCastException when the
 * callback fires. Task continuations and listeners either pass the incoming task on or finish a
 * captured TaskCompletionSource. The Realm transaction merges remote level data into local
 * LevelProgress rows. The value lookup reads a stored record through cache and registry and
 * removes it when expired.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.SQLException
import app.actions.RemoveMatchingAction
import app.callbacks.CompletionCallback
import app.contrib.Contribution
import app.contrib.ContributionListener
import app.data.FetchResult
import app.db.DbOperationWrapper
import app.errors.ErrorCollector
import app.exec.TaskExecutor
import app.fetch.FetchHandler
import app.levels.LevelProgress
import app.levels.LevelsManager
import app.levels.Mode10DRepository
import app.logging.AppLog
import app.metrics.DropReason
import app.persistence.SqlEventStore
import app.records.StoredRecord
import app.registry.RecordError
import app.registry.RecordRegistry
import app.registry.RecordResult
import app.registry.RecordStore
import app.remote.ThrottledFetchException
import app.scope.ValueScope
import app.selector.ResultContinuation
import app.stored.KeyMatcher
import app.stored.StoredValueException
import app.stored.StoredValuesController
import app.sync.CriticalWork
import app.types.ValueTypes
import app.upload.EventUploader
import app.values.ValueProvider
import com.applovin.impl.xv
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.melvotor.s5differences.Data.LevelsData
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import org.json.JSONException

/**
 * Shared callback implementation; [kind] selects which behaviour a callback runs,
 * [first] and [second] hold the captured values for that behaviour.
 */
class TaskCallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : ViewIndexingTrigger.OnShakeListener,
    FileDownloadTask.Callback, CriticalWork, ContributionListener, CompletionCallback, Continuation<Any?, Any?>, Realm.Transaction, ValueProvider,
    OnCompleteListener<Any?> {

    // Stores the fetch time on success, otherwise records a throttled or failed fetch.
    private fun recordFetchResult(task: Task<Any?>) {
        // first must be the FetchHandler and second the Date the fetch began; any other pairing
        // fails here.
        val fetchRequest = first as FetchHandler
        val date = second as Date
        if (task.isSuccessful) {
            val metadata = fetchRequest.metadata
            // Both preference writes happen while holding metadata.lock, so code that also locks
            // it never sees one write without the other; apply() persists them asynchronously.
            synchronized(metadata.lock) {
                metadata.preferences.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time).apply()
            }
        } else {
            val exception = task.exception
            // A failed task that carries no exception leaves the metadata unchanged.
            if (exception != null) {
                // Throttled failures are recorded apart from every other kind of failure.
                if (exception is ThrottledFetchException) {
                    fetchRequest.metadata.recordThrottled()
                } else {
                    fetchRequest.metadata.recordFailure()
                }
            }
        }
    }

    override fun onShake() {
        // Nullable casts let null captured values pass through to the call instead of failing the
        // cast.
        CodelessManager.b(first as FetchedAppSettings?, second as String?)
    }

    override fun onComplete(file: File?) {
        // The downloaded file may be null and is passed on as is.
        ModelManager.TaskHandler.b(first as ModelManager.TaskHandler, second as Model?, file)
    }

    /**
     * Kind 3 deletes uploaded events by id; every other kind records a drop entry for each
     * payload. Both paths return null.
     */
    override fun execute(): Any? {
        when(kind){
            3->{
                val dataSource = first as EventUploader
                val eventIds = second as Iterable<Int?>
                val eventStore = dataSource.eventStore as SqlEventStore
                // An empty id collection runs no SQL at all.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(eventIds)
                    eventStore.openDatabase().compileStatement(statement).execute()
                }
            }
            else -> {
                val dataSource = first as EventUploader
                val payloadMap = second as Map<String, Int>
                // Each map entry gets its own inTransaction call, with its Int value widened to
                // Long.
                for ((eventId, timestamp) in payloadMap) {
                    val dbTimestamp = timestamp.toLong()
                    (dataSource.metricsStore as SqlEventStore).inTransaction(xv(eventId, DropReason.INVALID_PAYLOD, dbTimestamp))
                }
            }
        }
        return null
    }

    /**
     * Kinds 7 and 8 have their own branches; any other kind handles a fetch result. Each branch
     * returns the incoming task, except kind 7 when it chains a new one.
     */
    override fun then(task: Task<Any?>): Any? {
        return when(kind){
            7->{
                val context = first as Context?
                val intent = second as Intent?
                if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                    return com.google.firebase.messaging.j_2.a(context, intent)
                        .continueWith(TaskExecutor(15), ResultContinuation(24))
                }
                task
            }
            8->{
                val firebaseInAppMessaging = first as com.google.firebase.messaging.s_2
                val firebaseInstallationId = second as String
                // The removal runs while holding the captured object's monitor.
                synchronized(firebaseInAppMessaging) {
                    firebaseInAppMessaging.b.remove(firebaseInstallationId)
                    task
                }
            }
            else -> {
                // Every kind other than 7 and 8 treats the task as a config fetch.
                recordFetchResult(task)
                task
            }
        }
    }

    /**
     * Kind 0 forwards the captured intent. Any other kind continues a review request with a
     * ReviewManager and an Activity.
     */
    override fun onComplete(task: Task<Any?>) {
        if (kind == 0) {
            (first as com.google.firebase.messaging.h_2).a(second as Intent?)
        } else {
            val reviewManager = first as com.google.android.play.core.review.ReviewManager
            val activity = second as Activity
            // On success the task's result is the ReviewInfo handed to launchReviewFlow. A failure
            // is only logged.
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result as ReviewInfo?)
                    .addOnCompleteListener(com.google.firebase.messaging.n_2())
            } else {
                AppLog.log("Error: " + task.exception)
            }
        }
    }

    /**
     * Each contribution goes to first, then to second. If first throws, second is not called.
     */
    override fun onContribution(contribution: Contribution) {
        (first as ContributionListener).onContribution(contribution)
        (second as ContributionListener).onContribution(contribution)
    }

    /**
     * trySetException and trySetResult return false instead of throwing when the source is already
     * complete, so only the first call decides the outcome.
     */
    override fun onFinished(e: Exception?) {
        val taskCompletionSource = first as TaskCompletionSource<FetchResult?>
        val result = second as FetchResult?
        if (e != null) {
            taskCompletionSource.trySetException(e)
        } else {
            taskCompletionSource.trySetResult(result)
        }
    }

    /**
     * Kind 10 merges regular levels through the LevelsManager; any other kind merges 10D levels
     * through the repository. Queries and inserts use each holder's own realm field, not the realm
     * parameter.
     */
    override fun execute(realm: Realm) {
        if (kind == 10) {
            val remoteLevels = first as Array<LevelsData>
            val levelsManager = second as LevelsManager
            for (levelData in remoteLevels) {
                // findFirst returns null when no row has this levelId, which selects the insert
                // path.
                val query = levelsManager.realm!!.where(LevelProgress::class.java)
                query.equalTo("levelId", levelData.id)
                var localLevel = query.findFirst()
                // New rows copy the remote fields and start with a null previewUrl.
                if (localLevel == null) {
                    levelsManager.realm!!.insert(
                        LevelProgress(
                            levelId = levelData.id,
                            differenceCount = levelData.n,
                            jpg_url = levelData.jpg_url,
                            png_url = levelData.png_url,
                            complete = levelData.complete,
                            previewUrl = null,
                        )
                    )
                } else {
                    // Completed rows are never changed. An incomplete row is updated only when its
                    // count differs: local 5 and remote 7 sets the count to 7 and replaces both
                    // URLs, while local 7 and remote 7 keeps the old URLs even if they differ.
                    if(!localLevel!!.complete)
                        if(localLevel.differenceCount!=levelData.n){
                            localLevel.differenceCount = levelData.n
                            localLevel.jpg_url = levelData.jpg_url
                            localLevel.png_url = levelData.png_url
                        }
                }
            }
        } else {
            // The 10D branch only inserts missing levels and leaves existing rows as they are.
            val remote10DLevels = first as Array<LevelsData>
            val repository = second as Mode10DRepository
            for (levelData in remote10DLevels) {
                val query = repository.realm!!.where(LevelProgress::class.java)
                query.equalTo("levelId", levelData.id)
                val localLevel = query.findFirst()
                if (localLevel == null) {
                    // An n of -1 falls back to the level id, so id 12 with n -1 stores 12.
                    val diffCount: Int = when (levelData.n) {
                        -1 -> levelData.id
                        else -> levelData.n
                    }
                    repository.realm!!.insert(
                        LevelProgress(
                            levelId = levelData.id,
                            differenceCount = diffCount,
                            previewUrl = levelData.url.ifEmpty { "${levelData.id}.jpg" },
                        ).apply {
                            // Each spot becomes one comma-joined string, so spot [3, 4] is stored
                            // as "3,4". A limit of -1 means nothing is truncated.
                            group = RealmList()
                            for (spot in levelData.spots) {
                                group!!.add(spot.joinToString(",", "", "", -1, "...") { it.toString() })
                            }
                        }
                    )
                }
            }
        }
    }


    /**
     * Resolves the stored value named [recordId]: reads its record from the cache or,
     * failing that, from the registry, deletes it when expired and otherwise builds
     * the value from the record's declared type.
     *
     * Read and declaration errors are reported to the [ErrorCollector] held in [second].
     */
    override fun get(recordId: String): Any? {
        // first must be a ValueScope and second the ErrorCollector that receives every error
        // logged below.
        val fireStoreData = first as ValueScope
        val exceptions = second as ErrorCollector
        val controller = fireStoreData.storedValuesController
        // Record ids are the value name with the "stored_value_" prefix, so "coins" is looked up
        // as "stored_value_coins".
        val dataContainerId = "stored_value_$recordId"
        val recordStore = controller.recordStore
        val ids = listOf(dataContainerId)
        val readResult: RecordResult
        // The list holds exactly one id, so lookup goes to the cache first and then, on a miss, to
        // the registry.
        if (!ids.isEmpty()) {
            // missingIds starts with every id and drops each cache hit, so only misses reach the
            // registry.
            val missingIds = ids.toMutableSet()
            val cachedRecords = ArrayList<StoredRecord>(ids.size)
            for (id in ids) {
                val cached = recordStore.cache[id]
                if (cached != null) {
                    cachedRecords.add(cached)
                    missingIds.remove(id)
                }
            }
            var loadedRecords: List<StoredRecord> = emptyList()
            if (!missingIds.isEmpty()) {
                val errors = ArrayList<RecordError>()
                val registry = recordStore.registry as RecordRegistry
                val message = "Read raw jsons with ids: $missingIds"
                val failures = ArrayList<Exception>()
                // An SQLException or IllegalStateException is wrapped and later logged, and
                // loadedRecords stays empty, so the value resolves to null. Any other exception
                // propagates out of get.
                try {
                    loadedRecords = registry.readRawJsons(missingIds)
                } catch (e: SQLException) {
                    failures.add(RecordRegistry.wrapError(registry, e, message))
                } catch (e: IllegalStateException) {
                    failures.add(RecordRegistry.wrapError(registry, e, message))
                }
                errors.addAll(RecordStore.toErrors(failures))
                val loadResult = RecordResult(loadedRecords, errors)
                // Loaded records go into the cache, so the next call for the same id skips the
                // registry.
                for (record in loadedRecords) {
                    recordStore.cache[record.id] = record
                }
                // Cached records come before loaded ones, and firstOrNull below picks from this
                // order.
                readResult = RecordResult(cachedRecords + loadedRecords, loadResult.errors)
            } else {
                readResult = RecordResult(cachedRecords, emptyList())
            }
        } else {
            readResult = RecordResult.EMPTY
        }
        // Read errors are logged even when a record was still found.
        readResult.errors.forEach { exceptions.logError(it) }
        // A missing record, or one without data, makes get return null.
        val rawJson = readResult.records.firstOrNull()
        val storedValue = rawJson?.data?.let { json ->
            if (json.has("expiration_time")) {
                val expirationTime = json.getLong("expiration_time")
                if (System.currentTimeMillis() >= expirationTime) {
                    val store = controller.recordStore
                    val matcher = KeyMatcher(dataContainerId, 0)
                    val registry = store.registry as RecordRegistry
                    val removedIds = LinkedHashSet<String>()
                    val removeAction = RemoveMatchingAction(registry, matcher, removedIds)
                    val executor = registry.executor
                    // The removal runs first, then a second step over removedIds. The ids left in
                    // that set are evicted from the cache, so a later get cannot return the
                    // expired record from memory.
                    executor.run(1, DbOperationWrapper(removeAction, 1))
                    val removeErrors = executor.run(2, DbOperationWrapper(removedIds, 0)).errors as List<*>
                    RecordStore.toErrors(removeErrors)
                    for (id in removedIds) {
                        store.cache.remove(id)
                    }
                    // An expired record returns null from get and skips type parsing.
                    return null
                }
            }
            try {
                // A missing "type" key makes getString throw JSONException, which the catch below
                // logs as a declaration failure.
                val typeString = json.getString("type")
                val propertyType = ValueTypes.fromString(typeString)
                // An unrecognised type string is logged and yields null instead of throwing.
                if (propertyType == null) {
                    exceptions.logError(StoredValueException("Stored value '$recordId' declaration failed because of unknown type '$typeString'"))
                    null
                } else {
                    StoredValuesController.createStoredValue(json, propertyType, recordId)
                }
            } catch (e: JSONException) {
                exceptions.logError(StoredValueException("Stored value '$recordId' declaration failed: ${e.message}", e))
                null
            }
        }
        // Null when no value was built.
        return storedValue?.L()
    }
}
