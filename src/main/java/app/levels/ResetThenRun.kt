/*
 * Frees the classic level and deletes its files, then runs the callback.
 */
package app.levels

class ResetThenRun(
    private val owner: GameManager,
    private val callback: () -> Unit
) {
    suspend operator fun invoke() {
        owner.classicLevels.freeLevels(true)
        callback()
    }
}
