/*
 * Releases the manager's current level but keeps its files on disk.
 */
package app.levels

class ClearLevelsSuspend(private val manager: LevelsManager) {
    suspend operator fun invoke() {
        manager.freeLevels(false)
    }
}
