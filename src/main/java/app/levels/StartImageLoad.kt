/*
 * Suspends in owner.awaitLoadState, then launches LevelInitCoroutine2 in AppContainer.scope with
 * LoadImageJob.run as the completion step; run returns without waiting for that launch.
 */
package app.levels

import app.container.AppContainer
import app.logging.AppLog
import kotlinx.coroutines.launch

class StartImageLoad(
    private val retries: Int,
    private val owner: GameManager,
    private val onLoaded: (suspend (Boolean, String?) -> Unit)?,
    private val showRetry: Boolean
) {
    suspend fun run() {
        owner.awaitLoadState()
        AppLog.debug("loadImg 10d $showRetry")
        val listener = owner.levels10D
        val loader = LoadImageJob(retries, owner, onLoaded, showRetry)
        AppContainer.scope.launch {
            LevelInitCoroutine2(listener, loader::run).run()
        }
    }
}
