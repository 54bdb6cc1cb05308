/*
 * Frees the classic level but keeps its files, then reloads the game with the callback.
 */
package app.levels

class ResetAndNotify(
    private val owner: GameManager,
    private val callback: () -> Unit
) {
    suspend operator fun invoke() {
        owner.classicLevels.freeLevels(false)
        owner.reload(true, callback)
    }
}
