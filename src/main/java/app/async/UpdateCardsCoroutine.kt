/*
 * Refreshes the top and bottom main cards of PlayingActivity for the given position by calling
 * updateCard on each, top card first.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.CoroutineScope

class UpdateCardsCoroutine {
    val position: Int
    val activity: PlayingActivity

    constructor(position: Int, activity: PlayingActivity) {
        this.position = position
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        activity.updateCard(position, activity.binding.mainTopCard)
        activity.updateCard(position, activity.binding.mainBottomCard)
    }
}
