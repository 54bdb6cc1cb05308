/*
 * Waits for the current hint step's delay, then runs fadeInImage on the main scope.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PlayingActivity.delayedFade() {
    delay(hintState.delay)
    mainScope.launch {
        fadeInImage()
    }
}
