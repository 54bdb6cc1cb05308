package app.ui

import android.content.Context

/** Keeps the application context for code that runs outside a component, in every process that calls init. */
object AppContext {
    @JvmStatic
    var holder: ContextHolder? = null

    @JvmStatic
    fun init(context: Context) {
        holder = ContextHolder(context.applicationContext ?: context)
    }
}
