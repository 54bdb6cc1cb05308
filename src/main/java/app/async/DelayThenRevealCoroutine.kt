/*
 * Waits for the delay held by the activity's current hintState, then launches RevealWinCoroutine
 * on the activity's mainScope rather than on the scope passed to run.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayThenRevealCoroutine {
    val activity: PlayingActivity2

    constructor(activity: PlayingActivity2) {
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        delay(this.activity.hintState.delay)
        this.activity.mainScope.launch {
            RevealWinCoroutine(activity).run(this)
        }
    }
}
