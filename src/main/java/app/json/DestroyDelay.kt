/*
 * Exposes the tooltip destroy delay by reading TooltipConfig on each access.
 */
package app.json

class DestroyDelay private constructor() {
    val DESTROY_DELAY_MS: Long
        get() = TooltipConfig.DESTROY_DELAY_MS
}
