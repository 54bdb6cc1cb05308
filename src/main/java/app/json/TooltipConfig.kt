package app.json

/**
 * Tooltip timings.
 */
object TooltipConfig {
    /** How long a dismissed tooltip's view is kept before it is destroyed. */
    const val DESTROY_DELAY_MS = 0L
}
