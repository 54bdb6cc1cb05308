package dailybonus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delays showing the reward cards.
 *
 * @param dialog the dialog that holds the cards
 */
suspend fun dailyBonusDelay(dialog: DailyBonusDialog) {
    // The cards appear 1.2 s after the call.
    delay(1200L)

    // The card setup is posted to the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        dailyBonusCards(dialog)
    }
}
