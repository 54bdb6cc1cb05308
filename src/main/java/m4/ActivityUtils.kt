package m4

/**
 * Text helpers.
 */
object ActivityUtils {
    fun toDisplayText(value: Any): CharSequence = value as? CharSequence ?: value.toString()
}
