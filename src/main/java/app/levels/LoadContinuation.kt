/*
 * Suspends to fetch the latest id from its LevelsManager and returns it untyped.
 */
package app.levels

class LoadContinuation(private val owner: LevelsManager) {
    suspend fun invokeSuspend(): Any? {
        return owner.queryLatestId()
    }
}
