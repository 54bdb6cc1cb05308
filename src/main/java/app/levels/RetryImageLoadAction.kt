/*
 * Restarts the 5D image load with one attempt fewer and passes the other settings through
 * unchanged.
 */
package app.levels

class RetryImageLoadAction(
    private val host: GameManager,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean,
    private val attemptCount: Int,
    private val onDone: (suspend (Boolean, LevelImages) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // Example: attemptCount 3 restarts with 2. ImageLoadResult shows the retry dialog once the
        // count reaches 0.
        host.loadImage5D(
            isFirstRun = isFirstRun,
            hasLimit = hasLimit,
            attemptCount = attemptCount - 1,
            onDone = onDone
        )
    }
}
