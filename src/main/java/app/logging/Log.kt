package app.logging

/** Short log calls: debug lines and errors. */
object Log {
    @JvmStatic
    fun debug(message: String) = AppLog.debug(message)

    @JvmStatic
    fun error(message: String) = AppLog.error(message)
}
