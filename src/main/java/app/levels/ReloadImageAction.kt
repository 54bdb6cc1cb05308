package app.levels

class ReloadImageAction(
    private val owner: DialogHost,
    private val forceReload: Boolean,
    private val onDone: (suspend (Boolean, String?) -> Unit)?,
    private val retriesLeft: Int
) : () -> Unit {
    /**
     * Retries with one fewer attempt left.
     */
    override fun invoke() {
        owner.showAd(forceReload, onDone, retriesLeft - 1)
    }
}
