package dailybonus

import android.app.Activity
import app.container.AppContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delays the activity from displaying the Play button on the PlayDialog.
 *
 * @param dialog the dialog that will be shown in the activity after the delay
 * @param activity the activity that will have the dialog displayed
 */
suspend fun delayedPlayReveal(dialog: PlayDialog, activity: Activity) {
    // The Play button appears 10 seconds after the call, on the main thread.
    delay(10000L)

    AppContainer.mainScope.launch {
        playButtonReveal(dialog, activity)
    }
}
