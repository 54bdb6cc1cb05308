package dailybonus

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.ui.AppUtils
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

/**
 * Displays the reward cards with a wobble animation.
 *
 * @param dialog the dialog that will have cards animated
 */
fun dailyBonusCards(dialog: DailyBonusDialog) {
    dialog.run {
        binding.ddRewardTitle.apply {
            visibility = View.VISIBLE

            // Entrance animations run only on large-memory devices; elsewhere the views simply
            // appear.
            if (AppUtils.hasLargeMemory()) startAnimation(AnimationUtils.loadAnimation(context, R.anim.title_daily))
        }

        // Set dialog description
        binding.ddDescTextView.apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.daily_description)

            if (AppUtils.hasLargeMemory()) startAnimation(AnimationUtils.loadAnimation(context, R.anim.close_daily_btn))
        }

        // Create a random delay for each card
        val cardRandomness = arrayListOf(0, 1, 2)

        // Each of the slots 0, 1 and 2 is drawn once, so the three cards start at different times.
        cards.forEach { card ->
            // Register listeners for each card
            card.setOnClickListener(cardClickListener)

            val front = card.findViewById<View>(R.id.everyday_card_front)
            // Puts the front back to unflipped: shown, fully opaque, no rotation.
            front.apply {
                visibility = View.VISIBLE
                alpha = 1f
                rotationY = 0f

                // Reset the image shown on the front of the card
                findViewById<ImageView>(R.id.everyday_card_back_img).setImageResource(R.drawable.card_unknown)
            }

            card.findViewById<View>(R.id.everyday_card_back).apply {
                visibility = View.GONE

                // Set card image
                findViewById<ImageView>(R.id.everyday_card_back_img).setImageResource(R.drawable.card_blue)
            }

            if (AppUtils.hasLargeMemory()) {
                val randomIndex = (Math.random() * cardRandomness.size).toInt()
                // The delay is 400 ms plus 200 to 450 ms per slot; slot 2 with a random factor of
                // 0.5 gives 400 + 325 * 2 = 1050 ms.
                val wobbleTime = 400 + (Math.random() * 250 + 200).toDouble() * cardRandomness[randomIndex].toDouble()

                // Removing the drawn slot keeps the slots unique; a fourth card would draw from an
                // empty list and throw.
                cardRandomness.removeAt(randomIndex)

                // Start the wobble animation for this card
                AppContainer.appScope.launch {
                    delayedButtonAnim(wobbleTime.toLong(), card)
                }
            } else {
                // Without animation the card is shown at once; otherwise buttonWobble makes it
                // visible.
                card.visibility = View.VISIBLE
            }
        }
    }
}
