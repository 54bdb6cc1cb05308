package dailybonus

import app.analytics.GameAnalytics
import app.ui.AppUtils
import kotlin.jvm.internal.c0_2
import kotlinx.coroutines.delay

/**
 * Waits for the configured delay, then opens the configured mini game and closes the dialog.
 *
 * @param dialog the dialog to close after opening the mini game
 */
suspend fun miniGameAutoLaunch(dialog: PlayDialog) {
    // The config value is in seconds; 5 gives a delay of 5000 ms.
    delay(c0_2.b0().getLong("mini_game_delay") * 1000)

    c0_2.X()
    GameAnalytics.reportMiniGame("auto")

    AppUtils.openStorePage(dialog.context, c0_2.b0().getString("mini_game_id"))

    // The dialog closes only after the store page has been requested.
    dialog.dismiss()
}
