package com.melvotor.s5differences.UI.Activities

import android.graphics.Bitmap
import app.async.WinActivityAction
import app.async.WinDelayCoroutine2
import app.container.AppContainer
import app.levels.FilesProvider
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

 class WinActivity2 : WinActivity() {
     @JvmField
     val imageLoader = WinActivityAction(this, 0)
     public override fun launchImageLoad() {
         scope.launch(block = WinDelayCoroutine2(this))
     }

     public override fun getImageLoader(): () -> Unit {
         return imageLoader
     }

     public override suspend fun cropJpegPreview(): Bitmap {
         val image = FilesProvider.holder
         val get =
             AppContainer.prefs().prefs.getString("jpegImgPath", null)!!
         val loadBitmap = image.loadBitmap(get)
         // This throws if the loader returns null.
         // For a height of 1001, the crop keeps 501 rows, because 500.5 rounds up.
         val bitmap =
             loadBitmap!!.bitmap
         // keeps only the upper half of the image
         return Bitmap.createBitmap(
             bitmap,
             0,
             0,
             bitmap.width,
             (bitmap.height * 0.5f).roundToInt()
         )
     }

 }
