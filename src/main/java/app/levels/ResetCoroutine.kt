/*
 * Coroutine body that only asks the ConfigFetcher to refresh its config.
 */
package app.levels

import kotlinx.coroutines.CoroutineScope

class ResetCoroutine(private val owner: ConfigFetcher) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshConfig()
    }
}
