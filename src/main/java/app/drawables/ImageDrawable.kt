package app.drawables

import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** A bitmap drawable that rebuilds its shader when dirty (minimal declaration). */
abstract class ImageDrawable : Drawable() {
    var bitmap: Bitmap? = null
    var shader: Shader? = null
    var isDirty = false
}
