/*
 * Turns any value into display text, keeping a CharSequence as it is.
 */
package app.helpers

/**
 * Text helpers.
 */
object TextUtils {
    fun toDisplayText(value: Any): CharSequence = value as? CharSequence ?: value.toString()
}
