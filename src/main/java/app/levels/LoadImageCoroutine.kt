/*
 * Starts a level-image load. It waits for the host's load state, then runs CacheRefreshAction on
 * the levels scope and awaits it. It then launches LevelInitCoroutine in the level scope with an
 * ImageLoadResult that carries the attempt count, the flags and onDone. That launch is not
 * awaited, so invoke returns before the level is initialised.
 */
package app.levels

import app.container.AppContainer
import app.logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoadImageCoroutine(
    private val attemptCount: Int,
    private val host: GameManager,
    private val onDone: (suspend (Boolean, LevelImages) -> Unit)?,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading must finish before the cache refresh and the image load begin.
        host.awaitLoadState()
        AppLog.debug("loadImg 5d ${isFirstRun}")
        val levels = host.classicLevels
        levels.scope.async { CacheRefreshAction(levels, null).invokeSuspend(Unit) }.await()
        val onResult = ImageLoadResult(
            attemptCount,
            host,
            onDone,
            isFirstRun = isFirstRun,
            hasLimit = hasLimit
        )
        AppContainer.levelScope.launch(block = LevelInitCoroutine(levels, onResult))
    }
}
