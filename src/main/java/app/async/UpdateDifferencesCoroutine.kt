/*
 * Loads a new before/after image pair into both difference views while keeping the top view's
 * current zoom and pan. It then dismisses the ad dialog and clears readyToReload.
 */
package app.async

import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import app.billing.AdManager
import com.melvotor.s5differences.UI.Activities.PlayingActivity

suspend fun PlayingActivity.updateDifferences(beforeImage: BitmapDrawable, afterImage: BitmapDrawable) {
    PlayingActivity.showFoundStars(this)
    // both views share the top view's current zoom/pan matrix
    val matrix = Matrix(difViewTop.imageMatrix)
    // The bottom view gets only the before image; the top view gets both.
    difViewBottom.setImageWithMatrix(matrix, beforeImage.bitmap, null)
    difViewTop.setImageWithMatrix(matrix, beforeImage.bitmap, afterImage.bitmap)
    AdManager.dismissDialog(null)
    readyToReload = false
}
