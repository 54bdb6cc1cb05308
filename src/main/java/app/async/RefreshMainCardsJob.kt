/*
 * Redraws both main cards for one index, top first, through updateCard.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity2

class RefreshMainCardsJob(
    val activity: PlayingActivity2,
    val index: Int
) {
    fun run() {
        val top = activity.binding.mainTopCard
        activity.updateCard(index, top)
        val bot = activity.binding.mainBottomCard
        activity.updateCard(index, bot)
    }
}
