package dailybonus

import app.container.AppContainer
import app.container.remoteConfig
import app.analytics.GameAnalytics
import app.ui.AppUtils
import kotlinx.coroutines.delay

/**
 * Waits for the configured delay, then opens the configured mini game and closes the dialog.
 *
 * @param dialog the dialog to close after opening the mini game
 */
suspend fun miniGameAutoLaunch(dialog: PlayDialog) {
    // The config value is in seconds; 5 gives a delay of 5000 ms.
    delay(remoteConfig().getLong("mini_game_delay") * 1000)

    AppContainer.analytics
    GameAnalytics.reportMiniGame("auto")

    AppUtils.openStorePage(dialog.context, remoteConfig().getString("mini_game_id"))

    // The dialog closes only after the store page has been requested.
    dialog.dismiss()
}
