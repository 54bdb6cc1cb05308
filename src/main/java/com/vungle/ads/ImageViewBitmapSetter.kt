/*
 * Callback that sets each received bitmap on the view via the UI thread; with a null view, calls
 * do nothing.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.ThreadUtil

class ImageViewBitmapSetter(private val imageView: ImageView?) : Function1<Bitmap, Unit> {
    override fun invoke(it: Bitmap) {
        if (imageView != null) {
            ThreadUtil.runOnUiThread { imageView.setImageBitmap(it) }
        }
    }

}
