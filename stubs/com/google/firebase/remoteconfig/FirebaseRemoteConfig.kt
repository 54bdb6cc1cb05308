// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): values come from the defaults
// the app sets, overridden by values a run or a test sets with setValue; a key with neither gives the
// Remote Config static defaults (false, 0, ""). fetchAndActivate contacts no server.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any?>()
    private val values = HashMap<String, Any?>()

    @Synchronized
    fun setDefaults(map: Map<String, Any?>) {
        defaults.clear()
        defaults.putAll(map)
    }

    @Synchronized
    fun setValue(key: String, value: Any?) {
        values[key] = value
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    @Synchronized
    private fun raw(key: String): String? = (if (values.containsKey(key)) values[key] else defaults[key])?.toString()

    fun getBoolean(key: String): Boolean = when (raw(key)?.lowercase()) {
        "true", "1", "yes", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = raw(key)?.trim()?.toLongOrNull() ?: 0L

    fun getString(key: String): String = raw(key) ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
