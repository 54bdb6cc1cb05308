package app.async

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvotor.s5differences.UI.Activities.MainActivity2

/** A mode card of MainActivity2: its Play button, the card layout, its picture and its label. */
abstract class ModeCard(
    activity: MainActivity2,
    val button: Button,
    val layout: RelativeLayout,
    val view: ImageView,
    val text: TextView
) {
    init {
        button.setOnClickListener { onClick() }
    }

    abstract fun onClick()

    /** Shows the card at once, fully opaque when ready (half when not), without the fade. */
    fun setReady(ready: Boolean) {
        layout.alpha = if (ready) 1f else 0.5f
        button.alpha = layout.alpha
    }
}
