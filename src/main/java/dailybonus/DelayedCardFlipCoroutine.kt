package dailybonus

import android.app.Activity
import android.view.View
import app.container.AppContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delays the flipping of a card.
 *
 * @param time      the length of delay
 * @param activity  the activity that initiated the flip
 * @param back      the back of the card
 * @param front     the front of the card
 */
suspend fun delayedCardFlip(time: Long, activity: Activity, back: View,
                             front: View?) {
    // cardFlip changes views, so it runs on the main scope once the delay has passed.
    delay(time)
    
    AppContainer.mainScope.launch {
        cardFlip(activity, back, front)
    }
}
