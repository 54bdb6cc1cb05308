/*
 * Packages a level image load as a plain no-argument callback, so callers can trigger it without
 * coroutines; each invoke launches a separate coroutine running LoadImageAfterInit with the stored
 * arguments.
 */
package app.levels

import app.core.AppContainer
import kotlinx.coroutines.launch

class LaunchLoadAction(
    private val host: GameManager,
    private val isFirstRun: Boolean,
    private val onStart: (suspend (Boolean, LevelImages) -> Unit)?,
    private val onDone: (suspend (Boolean, LevelImages) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns immediately; the load runs later in loadScope.
        AppContainer.loadScope.launch(
            block = LoadImageAfterInit(host, isFirstRun, onStart, onDone)
        )
    }
}
