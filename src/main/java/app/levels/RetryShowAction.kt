package app.levels

class RetryShowAction(
    private val host: DialogHost,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean,
    private val attemptCount: Int,
    private val onDone: (suspend (Boolean, AdInfo) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        host.showAdForMode(
            isFirstRun = isFirstRun,
            hasLimit = hasLimit,
            attemptCount = attemptCount - 1,
            onDone = onDone
        )
    }
}
