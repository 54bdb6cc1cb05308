/*
 * Custom button built from an inflated layout whose single text view is set up from XML attributes
 * at construction. On touch down it plays a press-in animation and the last sound, and on touch up
 * a press-out animation. Enabling or disabling the view also changes its opacity. The text
 * property hides the label whenever it is given an empty value.
 */
package trbr.mrdr.basegame.UI.Views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.container.AppContainer
import com.qwerjk.better_text.MagicTextView
import free.puzzle.game.spot.the.difference.R

class TriviaGameButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    var buttonText: MagicTextView

    init {
        inflate(context, R.layout.cv_button, this)

        buttonText = findViewById(R.id.buttonText)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TriviaGameButton,
            0, 0
        ).apply {
            // Index 4 is read as a pixel dimension; -1 marks it as absent, so the size from the
            // layout stays.
            val textSize = getDimension(4, -1f)
            if (textSize != -1f) {
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            // Float.MAX_VALUE marks the value as absent instead of 0, so an explicit zero offset
            // is still applied.
            val translationY = getDimension(5, Float.MAX_VALUE)
            if (translationY != Float.MAX_VALUE) {
                buttonText.translationY = translationY
            }

            val singleLine = getBoolean(3, false)
            // Int.MAX_VALUE leaves the line count effectively unlimited when the flag is off.
            buttonText.maxLines = if (singleLine) 1 else Int.MAX_VALUE

            val autoResize = getBoolean(2, false)
            if (autoResize) {
                buttonText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            } else {
                buttonText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            // This goes through the text setter below, so a missing string hides the label.
            text = getString(1)

            // Styled attribute arrays must be recycled after use, so every read above has to
            // happen before this call.
            recycle()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled button returns false, leaving the event unconsumed and playing no animation
        // or sound.
        if (!isEnabled) return false

        val whatayalookinat = event?.action
        when (whatayalookinat) {
            MotionEvent.ACTION_DOWN -> {
                this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press_scale_in_btn))
                AppContainer.soundManager?.playLastSound()
            }
            MotionEvent.ACTION_UP -> {
                this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press_scale_out_btn))
            }
            else -> {}
        }
        // Base handling still runs, so click listeners keep working, yet true is returned so every
        // event reaching an enabled button is consumed.
        super.onTouchEvent(event)
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

    var text: String?
        get() {
            return buttonText.text.toString()
        }
        set(value) {
            // Null or empty input hides the label with GONE and stores an empty string, so the
            // getter then returns an empty string rather than null.
            if (value.isNullOrEmpty()) {
                buttonText.visibility = View.GONE
                buttonText.text = ""
            } else {
                buttonText.visibility = View.VISIBLE
                buttonText.text = value
            }
        }
}
