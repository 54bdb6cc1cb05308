// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for CardView's rounded and shadow drawables.
package cardview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedCardDrawable(var radius: Float) : Drawable() {
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun updateBounds(bounds: Rect?) {
        rect.set(bounds ?: getBounds())
    }

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(rect, radius, radius, paint)
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

object ShadowCardDrawable {
    @JvmField
    val COS_45 = Math.cos(Math.toRadians(45.0))

    fun calculateVerticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
