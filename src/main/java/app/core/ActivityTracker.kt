package app.core

import android.app.Activity
import app.logging.AppLog
import kotlinx.coroutines.Job

/** The activities in front; when the last one pauses, pendingJob runs ActivityTrackerCoroutine. */
object ActivityTracker {
    val activities: MutableList<Activity> = mutableListOf()
    var pendingJob: Job? = null
    var isStarted = false
        private set

    fun start() {
        isStarted = true
        AppLog.debug("ActivityTracker started")
    }
}
