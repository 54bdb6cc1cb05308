package app.supervisor

import android.os.Handler
import android.os.Looper
import app.logging.AppLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the main thread: while enabled, it posts a no-op to the main looper every few seconds and
 * logs when the main thread has not run it in time.
 */
class MainThreadSupervisor(val looper: Looper) {
    private var thread: Thread? = null

    private fun watch() {
        if (thread != null) return
        thread = Thread {
            while (true) {
                Thread.sleep(PERIOD_MS)
                if (!enabled) continue
                val answered = AtomicBoolean(false)
                Handler(looper).post { answered.set(true) }
                Thread.sleep(PERIOD_MS)
                if (!answered.get()) log("Main thread has not answered for $PERIOD_MS ms")
            }
        }.apply {
            isDaemon = true
            name = "MainThreadSupervisor"
            start()
        }
    }

    companion object {
        private const val PERIOD_MS = 5000L

        @JvmStatic
        var instance: MainThreadSupervisor? = null

        @JvmStatic
        @Volatile
        var enabled = false

        @JvmStatic
        fun log(message: String) = AppLog.debug("MainThreadSupervisor: $message")

        @JvmStatic
        fun start() {
            instance?.watch()
        }
    }
}
