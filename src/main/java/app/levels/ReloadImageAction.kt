/*
 * Retries owner.loadImage10D with one retry fewer; as a function object it can be posted with
 * runOnUiThread.
 */
package app.levels

class ReloadImageAction(
    private val owner: GameManager,
    private val forceReload: Boolean,
    private val onDone: (suspend (Boolean, String?) -> Unit)?,
    private val retriesLeft: Int
) : () -> Unit {
    override fun invoke() {
        owner.loadImage10D(forceReload, onDone, retriesLeft - 1)
    }
}
