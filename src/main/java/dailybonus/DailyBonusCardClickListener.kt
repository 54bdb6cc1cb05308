package dailybonus

import android.view.View
import app.async.GoogleBaseActivity
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

/**
 * A tap on a daily bonus card: the card flips to its reward (1 to 3 hints, added to the hint count),
 * the day is stored as the last bonus day, the other cards flip a second later and the close button
 * shows. Only the first tap counts.
 */
class DailyBonusCardClickListener(private val dialog: DailyBonusDialog, private val activity: GoogleBaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (dialog.state.second > 0) return
        val reward = (1..3).random()
        dialog.state = Pair(dialog.cards.indexOf(view), reward)
        val gm = AppContainer.prefs()
        gm.setHintCount(gm.hintCount() + reward)
        gm.editor.putLong("lastTimeGettingDailyBonus", System.currentTimeMillis())
        gm.editor.save()
        for (card in dialog.cards) {
            card.isClickable = false
            val back = card.findViewById<View>(R.id.everyday_card_back)
            val front = card.findViewById<View>(R.id.everyday_card_front)
            if (card === view) {
                cardFlip(activity, back, front)
            } else {
                AppContainer.appScope.launch { delayedCardFlip(1000L, activity, back, front) }
            }
        }
        dialog.binding.ddDescTextView.text = activity.getString(R.string.daily_reward, reward)
        dialog.binding.ddCloseBtn.visibility = View.VISIBLE
    }
}
