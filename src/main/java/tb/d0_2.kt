package tb

import app.logging.AppLog

/** Short log calls: X for debug lines, z for errors. */
object d0_2 {
    @JvmStatic
    fun X(message: String) = AppLog.debug(message)

    @JvmStatic
    fun z(message: String) = AppLog.error(message)
}
