/*
 * Runs CloseLevelTransaction with the flag and callback inside one transaction on the loader's
 * Realm, which must be non-null when this runs.
 */
package app.levels

import kotlinx.coroutines.CoroutineScope

class RealmUpdateCoroutine(
    private val loader: LevelsManager,
    private val flag: Boolean,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val realm = loader.realm!!
        realm.executeTransaction(
            CloseLevelTransaction(loader, flag, callback)
        )
    }
}
