/*
 * Waits for the game manager to finish initialising, then starts image loading in a coroutine on
 * the app scope. LoadImageFinish handles the result with the given callbacks and retry flag.
 */
package app.levels

import cd.AppContainer
import kotlinx.coroutines.launch

class LoadImageAfterInit(
    private val owner: GameManager,
    private val onLoaded: (suspend (Boolean, LevelImages) -> Unit)?,
    private val onFailed: (suspend (Boolean, LevelImages) -> Unit)?,
    private val retry: Boolean
) {
    suspend operator fun invoke() {
        owner.awaitInit()
        app.logging.Log.debug("loadImg 5d $retry")
        val levels = owner.levelsManager
        val finish = LoadImageFinish(owner, onLoaded, onFailed, retry)
        AppContainer.scope.launch {
            LoadImageFinishCoroutine(levels, finish)()
        }
    }
}
