/*
 * Marks a tap on the level, either as a green ring that grows around the matched rect or as a red
 * X icon centred on the tap. The tap constructor asks the current level whether the point hits,
 * while the block constructor always makes a full-size ring. `startAnimation` runs an 800 ms
 * bouncing 0..1 animator with an update listener and a `MarkerAnimListener`. On end, that listener
 * either posts an event or sets `animDone`. `draw` reads `scale` and the chosen branch's rect or
 * icon.
 */
package app.overlay

import app.container.AppContainer
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.core.content.ContextCompat
import app.anim.AnimUpdateListener
import app.levels.BlockData
import app.ui.AppUtils
import app.util.toRoundedInt
import free.puzzle.game.spot.the.difference.R

class HintMarker {
    val center: PointF
    /**
     * Half the side of the square the X icon is drawn into, so the icon is 60 px across.
     */
    val radius = 30f

    var icon: Bitmap? = null
    val durationMs: Int = 800
    val fillPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 3f
        style = Paint.Style.FILL
        // SRC_IN keeps the icon's shape but paints every opaque pixel red, whatever its original
        // colour.
        colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
    }
    val ringPaint = Paint().apply {
        color = ContextCompat.getColor(AppContainer.context(), R.color.green)
        strokeWidth = 10f
        style = Paint.Style.STROKE
        // Starts invisible; `draw` derives the alpha from `scale` each frame.
        alpha = 0
    }

    /**
     * Tap markers start at 0 so the ring grows in; block markers set it to 1 up front.
     */
    var scale: Float = 0f
    var hitRect: Rect? = null
    val isRect: Boolean
    var animDone = false
    val sendEvent: Boolean

    constructor(point: PointF, sendEvent: Boolean) {
        this.sendEvent = sendEvent
        center = point
        // With no current level this is false, so the marker falls back to the X icon.
        isRect = AppContainer.prefs().currentLevels().currentLevel?.check(center) ?: false
        if (isRect) {
            hitRect = AppContainer.prefs().currentLevels().currentLevel?.getLastRect() ?: Rect()
        }else {
            // Load from resources
            icon =
                BitmapFactory.decodeResource(AppContainer.context().resources, R.drawable.xmark)
        }
    }

    /**
     * Block markers never post the end event and start fully scaled, even before any animation.
     */
    constructor(block: BlockData) {
        sendEvent=false
        val rect = block.rect
        center = PointF(rect.exactCenterX(), rect.exactCenterY())
        isRect = true
        scale = 1f
        hitRect = rect
    }

    fun startAnimation(parent: View) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(AnimUpdateListener(parent,this@HintMarker))
            addListener(MarkerAnimListener(this@HintMarker))
            interpolator = BounceInterpolator()
            duration = durationMs.toLong()
            start()
        }
    }

    fun draw(canvas: Canvas) {
        if (isRect) {
            val drawRect =
                AppUtils.scaleRect(RectF(hitRect!!), scale)
            // Ring size and opacity follow scale together; at 0.5 the oval is half size and the
            // alpha is 127.
            ringPaint.alpha = (255 * scale).toInt()
            canvas.drawOval(drawRect, ringPaint)
        } else {
            // Only the non-rect branch of the tap constructor loads the icon, so this path always
            // has it.
            val src = icon!!
            val rect = Rect(0, 0, src.width, src.height)
            // Draw the bitmap in the rectangle
            val dest = Rect(
                center.x.minus(radius).toRoundedInt(), center.y.minus(radius).toRoundedInt(), center.x.plus(radius).toRoundedInt(),
                center.y.plus(radius).toRoundedInt()
            )
            canvas.drawBitmap(src, rect, dest, fillPaint)
        }
    }
}
