/*
 * Reports any uncaught exception to the log, Crashlytics and AppMetrica, then ends the process
 * after a one-second delay on a background coroutine.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Log

class CrashReporter : Thread.UncaughtExceptionHandler {
    /**
     * Returns right away, because the kill runs on Dispatchers.Default and the throwing thread is
     * not blocked.
     */
    override fun uncaughtException(thread: Thread, t: Throwable) {
        Log.debug(t.stackTraceToString())
        FirebaseCrashlytics.getInstance().recordException(t)
        AppMetrica.reportError("crash", t.stackTraceToString(), t)
        // Give the reporters a moment to flush before the process is killed
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        }
    }
}
