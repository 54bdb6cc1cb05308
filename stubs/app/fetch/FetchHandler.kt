// Stand-in for renamed Firebase Remote Config internals: the fetch handler and its metadata.
package app.fetch

import android.content.SharedPreferences

class FetchHandler(val metadata: FetchMetadata)

class FetchMetadata(val preferences: SharedPreferences) {
    val lock = Any()

    fun recordThrottled() {
        synchronized(lock) { preferences.edit().putInt("last_fetch_status", 2).apply() }
    }

    fun recordFailure() {
        synchronized(lock) { preferences.edit().putInt("last_fetch_status", 1).apply() }
    }
}
