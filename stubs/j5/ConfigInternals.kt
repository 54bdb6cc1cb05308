// Stand-in for Firebase Remote Config internals (com.google.firebase:firebase-config) under their shrunk names:
// b_2 = a config container (values, fetch time, experiments, personalization), c_2 = a container cache,
// d_2 = the fetch handler (c: executor, f: the fetched cache, h: fetch metadata, j: default minimum interval),
// f_2 = the fetch metadata kept in shared preferences.
package j5

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class b_2 @Throws(org.json.JSONException::class) constructor(
    @JvmField val a: JSONObject,
    @JvmField val fetchTime: Date?,
    @JvmField val abtExperiments: JSONArray?,
    @JvmField val personalization: JSONObject?
) {
    companion object {
        /** The fetch time given to defaults: never fetched. */
        @JvmField val f = Date(0L)
    }
}

class c_2(private val onPut: (b_2) -> Unit = {}) {
    private var container: b_2? = null

    /** Puts [value] in the cache. */
    fun d(value: b_2): Task<Any?> {
        container = value
        onPut(value)
        return Tasks.forResult(value)
    }

    /** What the cache holds (null: nothing). */
    fun b(): Task<Any?> = Tasks.forResult(container)
}

class d_2(context: Context) {
    @JvmField val c: Executor = Executors.newSingleThreadExecutor()
    @JvmField val f = c_2()
    @JvmField val h = f_2(context.getSharedPreferences("frc_fetch_metadata", Context.MODE_PRIVATE))

    companion object {
        /** Default minimum fetch interval: 12 hours, in seconds. */
        @JvmField val j = 43200L
    }
}

class f_2(@JvmField val a: SharedPreferences) {
    @JvmField val lock = Any()
}
