package z3

import android.content.Context
import app.ui.ContextHolder

/** Keeps the application context for code that runs outside a component, in every process that calls f. */
object g_2 {
    @JvmStatic
    var holder: ContextHolder? = null

    @JvmStatic
    fun f(context: Context) {
        holder = ContextHolder(context.applicationContext ?: context)
    }
}
