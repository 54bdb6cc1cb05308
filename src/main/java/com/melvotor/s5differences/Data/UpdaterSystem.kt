package com.melvotor.s5differences.Data

import android.content.Context

/**
 * Decides when the level list is fetched again from the levels server: at most once a day.
 */
class UpdaterSystem(context: Context) {
    private val prefs = context.getSharedPreferences("s5_1.0", Context.MODE_PRIVATE)
    val intervalMs = 24 * 60 * 60 * 1000L

    /**
     * True while the levels are up to date. Otherwise the check time is stored and false is
     * returned, so the caller downloads the list.
     */
    fun run(): Boolean {
        val now = System.currentTimeMillis()
        if (now - prefs.getLong("levelsUpdateTime", 0L) < intervalMs) {
            return true
        }
        prefs.edit().putLong("levelsUpdateTime", now).apply()
        return false
    }
}
