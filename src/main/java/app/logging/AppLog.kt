/*
 * Thin wrappers over android.util.Log under one fixed tag. log and debug both write at debug
 * level, and error writes at error level.
 */
package app.logging

import android.util.Log
import android.view.View

/** The app's log, under the tag "S5D". */
object AppLog {
    private const val TAG = "S5D"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logView(view: View) {
        // A view with no id, or whose id has no resource name, logs id=null instead of throwing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        Log.d(TAG, "${view.javaClass.simpleName} id=$id ${view.width}x${view.height}")
    }

    @JvmStatic
    fun messageOf(throwable: Throwable): String = throwable.message ?: throwable.javaClass.name
}
