/*
 * Polls the owner's Realm every 50 ms until it is set, then writes the count of LevelProgress
 * records into the shared LongRef for the caller to read.
 */
package app.levels

import io.realm.Realm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WaitForRealmCoroutine(
    private val owner: LevelsManager,
    private val timestamp: Ref.LongRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var realm: Realm?
        while (true) {
            realm = owner.realm
            if (realm != null) {
                break
            }
            delay(50)
        }

        timestamp.element = realm!!.where(LevelProgress::class.java).count()
    }
}
