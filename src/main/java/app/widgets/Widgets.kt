package app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** A text view with its own ellipsis text (minimal declaration). */
class EllipsizedTextView(context: Context) : TextView(context) {
    var ellipsisText: CharSequence = "…"
    fun setEllipsis(text: CharSequence) {
        ellipsisText = text
    }
}

/** The frame that holds the error counter badge. */
class BadgeContainer(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle)
