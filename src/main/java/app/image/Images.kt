package app.image

import android.content.Context
import android.widget.ImageView
import app.selector.ImageScale

/** A target of a Boolean binder that uses no value. */
interface ToggleTarget

/** An image view with a scale mode (minimal declaration). */
class ScaledImageView(context: Context) : ImageView(context) {
    var imageScale: ImageScale = ImageScale.FIT
    fun setScale(scale: ImageScale) {
        imageScale = scale
    }
}
