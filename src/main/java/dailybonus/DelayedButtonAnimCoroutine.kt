package dailybonus

import app.container.AppContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import trbr.mrdr.basegame.UI.Views.TriviaGameButton

/**
 * Delays rewards button wobble animation by **delayTime** milliseconds.
 *
 * @param delayTime the length of the delay
 * @param button    the reward button to animate after the delay
 */
suspend fun delayedButtonAnim(delayTime: Long, button: TriviaGameButton) {
    delay(delayTime)

    // The wobble changes views, so it is posted to the main scope after the delay.
    AppContainer.mainScope.launch {
        buttonWobble(button)
    }
}
