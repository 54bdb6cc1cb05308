/*
 * An image view that draws a main bitmap, then an optional second bitmap at the same origin, then
 * pulsing overlays and hint markers, all under the view's image matrix. The three image setters
 * record the bitmaps and recompute a fill scale. onDraw and invalidate check each bitmap for
 * recycling and post IMAGE_IS_RECYCLED instead of drawing it. A change listener is registered at
 * construction and removed on detach.
 */
package com.melvotor.s5differences.UI.Views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import app.core.EventName
import app.core.ListenerRegistry
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.levels.GameEventsListener
import app.core.ErrorLogger
import app.overlay.DifferenceOverlay
import app.overlay.HintMarker
import app.overlay.OverlayType
import app.overlay.ZoomImageView

 class DifferencesView(context: Context, attrs: AttributeSet?) : ZoomImageView(context, attrs) {
     companion object {
         const val INIT_FLAG = 0
     }
     val scopeUi = CoroutineScope(Dispatchers.Main)

     val eventsListener: app.core.ChangeListener  = GameEventsListener(this, 5)
         init {
             ListenerRegistry.addListeners(arrayOf(EventName.FIND_DIFFERENCES_ANIM_START), eventsListener);
     }

     /**
      * Hint markers drawn each frame; the list is rebuilt without finished markers after every
      * draw.
      */
     var mTouch: MutableList<HintMarker> = mutableListOf()
     val colors = intArrayOf(0xFF0177BF.toInt(), 0xFF75B628.toInt(), 0xFFFEEC00.toInt(), 0xFFE6280E.toInt(), 0xFF9C1A7A.toInt(), 0xFF0177BF.toInt())
     var anim_dif = DifferenceOverlay(this, OverlayType.DIF)
     var anim_tytor: DifferenceOverlay? = null
     /**
      * While true, both onDraw and invalidate return at once, which setImageWithMatrix uses to
      * hide the state between setting the bitmap and applying its matrix.
      */
     var onStopDraw: Boolean = false
     /**
      * Skips overlays and markers only; the bitmaps are still drawn.
      */
     var skipDecal: Boolean = false
     var imgDif: Bitmap? = null
     var imgMain: Bitmap? = null
     var startScale = 0.0f
     var scaleListener: ((Float) -> Any?) ? = null
     public override fun onDraw(canvas: Canvas) {
         if (onStopDraw) return
         // The listener gets matrix value 0 minus startScale plus 1, so at the starting scale it
         // receives 1; a scale of 3 with startScale 2 gives 2.
         scaleListener?.let {
             val xyzValues = FloatArray(9).let {
                 imageMatrix.getValues(it)
                 0 + it[0] - startScale + 1f
             }
             it(xyzValues)
         }
         try {
             // Concatenating the image matrix lets each bitmap be drawn at 0,0 and still follow
             // zoom and pan; restoreToCount below undoes it.
             val layerId = canvas.save()
             canvas.concat(imageMatrix)
             if (!drawBitmapSafely(canvas, imgMain)) imgMain = null
             // The second bitmap is drawn only while the main one is still present.
             if (imgMain != null && !drawBitmapSafely(canvas, imgDif)) imgDif = null
             // Each layer has its own try, so one failing overlay does not stop the rest from
             // drawing.
             if (!skipDecal) {
                 try {
                     if (anim_tytor != null)
                         anim_tytor?.draw(canvas)
                 } catch (e: Exception) {
                     ErrorLogger.getInstance().recordException(e)
                 }
                 try {
                     mTouch.forEach { touch ->
                         touch.draw(canvas)
                     }
                 } catch (e: Exception) {
                     ErrorLogger.getInstance().recordException(e)
                 }
                 try {
                     anim_dif.draw(canvas)
                 } catch (e: Exception) {
                     ErrorLogger.getInstance().recordException(e)
                 }
             }
             // Pruning runs after drawing and even when skipDecal is set, so a marker whose
             // animDone is already true is drawn once more before it is removed.
             mTouch = mTouch.filter { touch ->
                 !touch.animDone
             }.toMutableList()
             canvas.restoreToCount(layerId)
         } catch (e: Exception) {
             ErrorLogger.getInstance().recordException(e)
         }
     }
     fun startTytorAnim(i: Int, rect: Rect) {
         // The overlay is created on first use; i of 0 or 1 picks TYTOR_p, 2 or more picks
         // TYTOR_z.
         if (anim_tytor == null) anim_tytor = DifferenceOverlay(this, OverlayType.TYTOR_p)
         anim_tytor!!.bounds = rect
         anim_tytor!!.type = if (i <= 1)  OverlayType.TYTOR_p else  OverlayType.TYTOR_z
         anim_tytor!!.startPulse()

     }

     override fun setImageBitmap(bm: Bitmap) {
         imgMain = bm
         super.setStartScaleType(ImageView.ScaleType.MATRIX)
         super.setImageBitmap(bm)
         // Uses the larger ratio so the bitmap covers the view: a 1000x500 view and a 500x500
         // bitmap give max(2, 1) = 2. Before layout, width and height are 0, so startScale is 0.
         startScale = max(
             width.toFloat() / bm.width.toFloat(),
             height.toFloat() / bm.height.toFloat()
         )
         imageMatrix.setScale(startScale, startScale)
         fitToView()
         invalidate()
     }

     fun startDifAnim(bounds1: Rect) {
         setAnimRunning(false)
         anim_dif.bounds = bounds1
         anim_dif.startPulse()
     }

     /**
      * Returns false only for a recycled bitmap. A null bitmap counts as success with nothing
      * drawn, and a draw exception is logged while true is still returned.
      */
     fun drawBitmapSafely(canvas: Canvas, bitmap: Bitmap?): Boolean {
         if (bitmap == null) return true
         if (bitmap.isRecycled) {
             setImageDrawable(null)
             ListenerRegistry.addPending(EventName.IMAGE_IS_RECYCLED, null)
             return false
         } else {
             try {
                 canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
             } catch (e: Exception) {
                 ErrorLogger.getInstance().recordException(e)
             }
         }
         return true
     }

     // a recycled bitmap is dropped and reported instead of being redrawn
     override fun invalidate() {
         if (onStopDraw) return
         if (imgMain != null && imgMain!!.isRecycled) {
             super.setImageDrawable(null)
             ListenerRegistry.addPending(EventName.IMAGE_IS_RECYCLED, null)
             imgMain = null
             return
         }
         // With no main image there is nothing to redraw. The second bitmap is checked only after
         // the main one is known to be valid.
         if (imgMain == null) return
         if (imgDif != null && imgDif!!.isRecycled) {
             super.setImageDrawable(null)
             ListenerRegistry.addPending(EventName.IMAGE_IS_RECYCLED, null)
             imgDif = null
             return
         }
         super.invalidate()
     }

     /**
      * Falls back to the drawable's intrinsic size, or 0 when there is no drawable.
      */
     override fun getDraw_width(): Int {
         return if (imgMain == null || imgMain!!.isRecycled) {
             val d = drawable
             d?.intrinsicWidth ?: 0
         } else {
             imgMain!!.width
         }
     }

     override fun getDraw_height(): Int {
         return if (imgMain == null || imgMain!!.isRecycled) {
             val d = drawable
             d?.intrinsicHeight ?: 0
         } else {
             imgMain!!.height
         }
     }

     public override fun onDetachedFromWindow() {
         super.onDetachedFromWindow()
         ListenerRegistry.removeListener(eventsListener)
     }

     fun setImageAndDif(view: DifferencesView, bmp: Bitmap, dif: Bitmap?) {
         // The matrix is reset before setImageBitmap applies its fill scale. imgDif is set first
         // so the invalidate at the end of setImageBitmap already sees it.
         setImageMatrix(Matrix())
         miroring = view
         this.imgDif = dif

         this.setImageBitmap(bmp)
     }

     fun setImageWithMatrix(matrix: Matrix?, bmp: Bitmap, dif: Bitmap?) {
         // Drawing is paused so the fitted matrix from setImageBitmap is never shown. The caller's
         // matrix then replaces it, and one invalidate follows.
         onStopDraw = true
         this.setImageBitmap(bmp)
         this.imgDif = dif

         setImageMatrix(matrix)
         onStopDraw = false
         invalidate()
     }

     fun isTouchOnDiff(touchPoint: PointF): Boolean {
         var touched = false
         mTouch.forEach { marker ->
             if (marker.isRect) {
                 val rect = marker.center
                 // Only isRect markers count, with a hit radius of twice the marker radius; a
                 // radius of 10 at (0,0) hits a touch at (12,16), which is 20 away.
                 if (Math.sqrt(Math.pow((rect.x - touchPoint.x).toDouble(), 2.0) +
                         Math.pow((rect.y - touchPoint.y).toDouble(), 2.0)) <= 2 * marker.radius
                 ) {
                     touched = true
                     // This ends only the current lambda call; once touched is true it stays true.
                     return@forEach
                 }
             }
         }
         return touched
     }
 }
