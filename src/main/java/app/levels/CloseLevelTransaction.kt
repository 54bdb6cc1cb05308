package app.levels

import io.realm.Realm

/**
 * Realm transaction that closes the manager's current level: marked skipped when [skip] is set,
 * otherwise completed. Then [onDone] runs.
 */
class CloseLevelTransaction(
    private val manager: LevelsManager,
    private val skip: Boolean,
    private val onDone: () -> Unit
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        manager.currentProgress?.let {
            if (skip) it.skip = true else it.complete = true
        }
        onDone()
    }
}
