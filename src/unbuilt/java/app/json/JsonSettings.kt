package app.json

import gc.g_2

/**
 * Applies the fixed flag settings to the JSON builder.
 */
object JsonSettings : (g_2) -> Unit {
    /**
     * Sets the same three values on every call, so repeated use gives the same result.
     */
    override fun invoke(json: g_2) {
        json.c = true
        json.a = true
        json.b = false
    }
}
