/*
 * Draws an animated overlay for a view: the DIF type pulses a gradient-stroked oval around
 * `bounds`, and the other types draw finger or pinch gesture icons. The constructor loads the
 * icons and sets up the stroke paint. `draw` reads the shared `bounds` and `progress` fields and
 * does nothing until `bounds` is set. `startPulse` creates a repeating 0..1 animator with an
 * update listener. `startScopeJob` launches a pulse job only after `startPulse` has created that
 * animator.
 */
package app.overlay

import app.container.AppContainer
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.anim.AnimUpdateListener
import app.core.ErrorLogger
import app.ui.AppUtils
import app.util.toRoundedInt
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

class DifferenceOverlay(
    val view: DifferencesView,
    var type: OverlayType
) {
    val paint: Paint
    /**
     * While this stays null, `draw` returns at once, so the caller must assign it before anything
     * appears.
     */
    var bounds: Rect? = null
    /**
     * Filled only for non-DIF types, in the order finger, unpinch, pinch; `draw` picks icons by
     * these positions.
     */
    val icons = ArrayList<Bitmap>()
    fun createIcon(size: Float, @DrawableRes resId: Int): Bitmap {
        val metrics = view.resources.displayMetrics
        // Converts the dp size to square pixels, truncating; for example, 40 dp at density 2.0
        // gives an 80×80 bitmap whatever the source aspect ratio.
        val t = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics).toInt()
        var bitmap: Bitmap? = null
        try {
            // Get the drawable
            val drawable = ResourcesCompat.getDrawable(AppContainer.context().resources, resId, null)
            // Check if the drawable is a BitmapDrawable to get the Bitmap
            bitmap = (drawable as? BitmapDrawable)?.bitmap
            // Create a scaled copy of the bitmap
            bitmap = bitmap?.let { Bitmap.createScaledBitmap(it, t, t, true) }
        } catch (e: Exception) {
            // The failure is recorded and the method falls through to the 1×1 fallback, so icon
            // loading never throws to the caller.
            ErrorLogger.getInstance().recordException(e)
        }

        // In case loading fails, return an empty bitmap
        return bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    var pulseAnimator: ValueAnimator? = null
    /**
     * `draw` treats this as a 0..1 fraction for both the oval scale and alpha and the pinch icon
     * choice.
     */
    var progress: Float = 0f

    init {
        // When this preference flag is set, all three icons are built larger: the finger at 80 dp
        // instead of 40 and the pinch icons at 110 dp instead of 90.
        val mode10D: Boolean = AppContainer.prefs().getBoolean("hasMode10D", false)
        if (type != OverlayType.DIF) {
            icons.add(
                createIcon(
                    if (mode10D) 80f else 40f, R.drawable.icon_finger
                )
            )

            icons.add(
                createIcon(
                    if (mode10D) 110f else 90f, R.drawable.icon_unpinch
                )
            )
            icons.add(
                createIcon(
                    if (mode10D) 110f else 90f, R.drawable.icon_pinch
                )
            )

        }

        // For DIF the resource colour is set, but `draw` installs a shader each frame, so the
        // gradient supplies the stroke colour while the paint alpha still applies.
        paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 14f
            isAntiAlias = true
            if (type == OverlayType.DIF) color =
                ContextCompat.getColor(view.context, R.color.dif_anim_paint)
            else color = Color.WHITE
        }
        val gridPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.parseColor("#D1D1D1")
        }
    }

    fun draw(canvas: Canvas) {
        if (bounds == null) return
        when (type) {
            OverlayType.DIF -> {
                // Scale runs from 0.8 at progress 0 to 1.2 at progress 1; at progress 0.5 it is
                // 1.0 and the alpha below is 127.
                val scale = 0.8f + (0.4f) * progress
                val drawRect =
                    AppUtils.scaleRect(RectF(bounds!!), scale)
                // A new gradient is built each frame because its centre must follow the scaled
                // oval's centre.
                paint.shader =
                    SweepGradient(drawRect.centerX(), drawRect.centerY(), view.colors, null)
                paint.alpha = (255 * progress).toInt()
                canvas.drawOval(drawRect, paint)
            }

            // ordinal 1 shows the finger icon, ordinal 2 alternates between the pinch icons
            else -> when (type.ordinal) {
                // The finger's left edge sits 35% of its width left of the bounds centre, with its
                // top at the centre height.
                1 -> {
                    val bitmap = icons[0]
                    canvas.drawBitmap(
                        bitmap, (bounds!!.left.toFloat() + (0.5f * bounds!!.width()) - bitmap.width * 0.35f),
                        (bounds!!.top.toFloat() + (0.5f * bounds!!.height())),
                        Paint()
                    )
                }

                2 -> {
                    // Progress in 0..1 becomes 1..2 before rounding, so the index stays on the
                    // unpinch (1) or pinch (2) icon; any other ordinal draws nothing.
                    val i = (progress + 1).toRoundedInt()
                    val bitmap = icons[i]
                    canvas.drawBitmap(
                        bitmap, (bounds!!.left.toFloat() + (0.5f * bounds!!.width()) - bitmap.width * 0.3f),
                        (bounds!!.top.toFloat() + (0.5f * bounds!!.height())- bitmap.height * 0.35f),
                        Paint()
                    )
                }
            }
        }
    }

    fun startPulse() {
        // Cancelling first keeps a single animator driving this overlay when the pulse is
        // restarted.
        pulseAnimator?.cancel()
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(AnimUpdateListener(this@DifferenceOverlay,view))
            repeatCount = ValueAnimator.INFINITE
            // REVERSE makes each cycle run 0→1→0, so one full pulse takes 2400 ms.
            repeatMode = ValueAnimator.REVERSE
            duration = 1200
            start()
        }
    }

    fun startScopeJob() {
        // Without an animator from `startPulse`, no job is launched.
        pulseAnimator ?: return
        view.scopeUi.launch(block = OverlayPulseJob(this, view))
    }
}
