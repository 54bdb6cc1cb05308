package app.levels

import app.core.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoadImageCoroutine(
    private val attemptCount: Int,
    private val host: GameManager,
    private val onDone: (suspend (Boolean, AdInfo) -> Unit)?,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading must finish before the cache refresh and the ad show begin.
        host.awaitLoaded()
        tb.d0_2.X("loadImg 5d ${isFirstRun}")
        val levels = host.normalRepository
        // Waits for the cache refresh in the repository's own scope before launching level init.
        levels.scope.async(block = CacheRefreshAction(levels)).await()
        val showAd = ShowAdCoroutine(
            attemptCount,
            host,
            onDone,
            hasLimit,
            isFirstRun
        )
        AppContainer.levelScope.launch(block = LevelInitCoroutine(levels, showAd))
    }
}
