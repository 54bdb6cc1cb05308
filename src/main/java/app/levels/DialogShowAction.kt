package app.levels

class DialogShowAction(
    private val host: DialogHost,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean,
    private val onDone: (suspend (Boolean, AdInfo) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // Restarts the show with the attempt count reset to host.getInitialLevel().
        host.showAdForMode(
            isFirstRun = isFirstRun,
            hasLimit = hasLimit,
            attemptCount = host.getInitialLevel(),
            onDone = onDone
        )
    }
}
