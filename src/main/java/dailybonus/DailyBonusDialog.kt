/*
 * Builds the daily bonus dialog from its layout, hides the title, description, close button and
 * cards, and stretches its window to fill the screen. Construction launches dailyBonusDelay, which
 * waits 1200 ms and then, on the main thread, runs dailyBonusCards to show the title and
 * description and give each card cardClickListener. Showing the dialog sets the isDailyBonus
 * preference and dismissing it clears it, so that preference is true from show until dismiss.
 */
package dailybonus

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.GoogleBaseActivity
import app.listeners.KindClickListener
import app.container.AppContainer
import dialogs.BaseDialog
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.DialogDailyBonysBinding
import kotlinx.coroutines.launch
import trbr.mrdr.basegame.UI.Views.TriviaGameButton

/**
 * Displays the daily bonus dialog with the bonus cards that can be flipped. The cards load one by one with some delay for each card.
 *
 * @param context context of the parent activity
 */
class DailyBonusDialog(context: GoogleBaseActivity) : BaseDialog(context, R.style.DailyBonysDialog) {

    @JvmField
    var state = Pair(0, 0)

    @JvmField
    var dismissed = false

    @JvmField
    val binding: DialogDailyBonysBinding
    /**
     * The three reward cards in layout order; dailyBonusCards walks this array to reset each card
     * and give it a random wobble delay.
     */
    @JvmField
    val cards: Array<TriviaGameButton>
    /**
     * Assigned last in init, but only read by dailyBonusCards after dailyBonusDelay's 1200 ms
     * wait.
     */
    @JvmField
    val cardClickListener: DailyBonusCardClickListener

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * super.show runs first, so the preference is only set once showing has not thrown.
     */
    override fun show() {
        super.show()
        AppContainer.prefs().isDailyBonus = true
    }

    override fun dismiss() {
        super.dismiss()
        AppContainer.prefs().isDailyBonus = false
    }

    init {
        // Inflated with no parent, so the view returned is the layout's root; the cast when the
        // binding is built needs that root to be a ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_daily_bonys, null, false)

        // Look up the dialog's views, failing on the first missing one
        val card1 = view.findViewById<TriviaGameButton>(R.id.dd_card_1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_card_1))
        val card2 = view.findViewById<TriviaGameButton>(R.id.dd_card_2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_card_2))
        val card3 = view.findViewById<TriviaGameButton>(R.id.dd_card_3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_card_3))
        val cardMain = view.findViewById<ConstraintLayout>(R.id.dd_card_main)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_card_main))
        val closeButton = view.findViewById<TriviaGameButton>(R.id.dd_close_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_close_btn))
        val description = view.findViewById<TextView>(R.id.dd_desc_textView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_desc_textView))
        val rewardTitle = view.findViewById<RelativeLayout>(R.id.dd_reward_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dd_reward_title))

        // The binding is put together by hand from the views found above, and its root becomes the
        // dialog's content.
        this.binding = DialogDailyBonysBinding(view as ConstraintLayout, card1, card2, card3, cardMain, closeButton,
                description, rewardTitle)
                .apply { setContentView(root) }
        setCancelable(false)

        // Make dimensions match parent
        window!!.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            // ANDing with the inverted constant clears only the blur-behind bit and keeps every
            // other flag as it was.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()

            it.attributes = params
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Store references to the reward cards
        cards = arrayOf(binding.ddCard1, binding.ddCard2, binding.ddCard3)

        // Initialize visibility
        binding.ddRewardTitle.visibility = View.GONE

        // INVISIBLE keeps the cards' space reserved, so revealing them later does not shift the
        // layout, while the GONE title and description take no space until shown.
        cards.forEach { it.visibility = View.INVISIBLE }

        binding.ddDescTextView.visibility = View.GONE
        binding.ddCloseBtn.apply {
            visibility = View.GONE
            isClickable = true
            setOnClickListener(KindClickListener(this@DailyBonusDialog, 6))
        }

        // Delay showing the cards
        AppContainer.appScope.launch {
            // Running this as a coroutine lets construction return at once; dailyBonusDelay
            // suspends for 1200 ms and then switches to the main dispatcher before it touches any
            // view.
            dailyBonusDelay(this@DailyBonusDialog)
        }

        // Listener for card clicks
        cardClickListener = DailyBonusCardClickListener(this, context)
    }
}
