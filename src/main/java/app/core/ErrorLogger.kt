/*
 * Gives code one shared object for sending log lines and caught exceptions to Crashlytics.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash-reporting facade: breadcrumbs and caught exceptions go to Crashlytics. */
class ErrorLogger private constructor() {
    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        /**
         * This instance is created eagerly with the companion, and the private constructor keeps
         * it the only instance.
         */
        private val instance = ErrorLogger()

        @JvmStatic
        fun getInstance(): ErrorLogger = instance
    }
}
