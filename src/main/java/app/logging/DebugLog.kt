package app.logging


/** The debug log: stopped when an activity pauses, resumed when one resumes; it writes only while running. */
class DebugLog private constructor() {
    class State {
        var stopped = false
    }

    val state = State()

    companion object {
        @JvmField
        val instance = DebugLog()

        @JvmStatic
        fun log(message: String) {
            if (!instance.state.stopped) AppLog.debug("DebugLog: $message")
        }

        @JvmStatic
        fun resume() {
            synchronized(DebugLog::class.java) {
                synchronized(instance.state) {
                    if (instance.state.stopped) {
                        instance.state.stopped = false
                        log("Resuming...")
                    }
                }
            }
        }
    }
}
