package app.async

import app.container.AppContainer
import app.core.ErrorLogger
import com.melvotor.s5differences.UI.Activities.WinActivity
import kotlinx.coroutines.launch

/**
 * Loads the win screen image, shows it via [SetWinImageTask], frees the levels and
 * runs the follow-up action. Any failure is recorded and handed to [WinActivity.onLoadError].
 */
class LoadWinImageTask(private val activity: WinActivity) {

    suspend fun run() {
        ErrorLogger.getInstance().log("LoadImg()")
        try {
            val img = activity.cropJpegPreview()

            // The image is shown in a separate coroutine: freeing levels does not wait for it, and
            // its exceptions bypass this catch.
            activity.scope.launch {
                SetWinImageTask(activity, img).run()
            }

            AppContainer.prefs().currentLevels().freeLevels(false)
            activity.runAction(WinActionsFunction(activity, 3))
        } catch (e: Exception) {
            // Any Exception from loading, freeing or running the action ends here and calls
            // onLoadError.
            ErrorLogger.getInstance().recordException(e)
            e.printStackTrace()
            activity.onLoadError()
        }
    }
}
