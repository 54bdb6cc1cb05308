package app.levels

class RestartImageLoadAction(
    private val host: GameManager,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean,
    private val onDone: (suspend (Boolean, LevelImages) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // Restarts the load with the attempt count reset to host.imageLoadAttempts().
        host.loadImage5D(
            isFirstRun = isFirstRun,
            hasLimit = hasLimit,
            attemptCount = host.imageLoadAttempts(),
            onDone = onDone
        )
    }
}
