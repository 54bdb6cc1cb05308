/*
 * Frees the current levels, then calls loadImage5D, with AfterLoadAction kind 1 for the win
 * activity receiving the result flag and images.
 */
package app.async

import app.container.AppContainer
import app.levels.LevelImages
import app.levels.AfterLoadAction
import com.melvotor.s5differences.UI.Activities.WinActivity

suspend fun winLoad(activity: WinActivity) {
    AppContainer.prefs().currentLevels().freeLevels(
        true,
    )
    AppContainer.prefs().loadImage5D(
        true,
        onDone = AfterLoadAction(activity, null, 1) as suspend (Boolean, LevelImages) -> Unit,
    )
}
