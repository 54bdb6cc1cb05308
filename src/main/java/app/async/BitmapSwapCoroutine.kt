/*
 * Swaps new top and bottom bitmaps into the two difference views of PlayingActivity2. run clears
 * any hint first, then sets both views from one copy of the bottom view's current image matrix, so
 * both take the same transform. It then dismisses the ad dialog and clears readyToReload.
 */
package app.async

import android.graphics.Bitmap
import android.graphics.Matrix
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.CoroutineScope
import app.billing.AdManager

class BitmapSwapCoroutine {
    val activity: PlayingActivity2
    val topBitmap: Bitmap
    val bottomBitmap: Bitmap

    constructor(activity: PlayingActivity2, topBitmap: Bitmap, bottomBitmap: Bitmap) {
        this.activity = activity
        this.topBitmap = topBitmap
        this.bottomBitmap = bottomBitmap
    }

    suspend fun run(scope: CoroutineScope) {
        PlayingActivity2.clearHint(this.activity);

        var mat = Matrix(this.activity.difViewBottom.imageMatrix)

        this.activity.difViewTop.setImageWithMatrix(mat, this.topBitmap, null)
        this.activity.difViewBottom.setImageWithMatrix(mat, this.bottomBitmap, null)

        AdManager.dismissDialog(null)
        this.activity.readyToReload = false
    }
}
