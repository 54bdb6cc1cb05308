/*
 * Loads the level image into both difference views and shows the found stars. While the tutorial
 * is incomplete, it also starts the hint animations and resets the start time. It then dismisses
 * the ad manager's dialog.
 */
package app.async

import app.container.AppContainer
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import app.billing.AdManager
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Views.DifferencesView
import kotlinx.coroutines.CoroutineScope

class DifferencesSetupCoroutine(private val activity: PlayingActivity, private val drawable: BitmapDrawable, private val drawable2: BitmapDrawable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view: DifferencesView = activity.difViewBottom
        val view1: DifferencesView = activity.difViewTop
        val bitmap: Bitmap = drawable.bitmap
        // The bottom view is paired with the top view and gets the first bitmap with no second
        // image.
        view.setImageAndDif(view1, bitmap, null)
        val view2: DifferencesView = activity.difViewTop
        val view3: DifferencesView = activity.difViewBottom
        val bitmap1: Bitmap = drawable.bitmap
        // The top view is paired with the bottom view and also gets the second drawable's bitmap.
        view2.setImageAndDif(view3, bitmap1, drawable2.bitmap)
        PlayingActivity.showFoundStars(activity)
        if (!AppContainer.prefs().isTutorialComplete()) {
            // Both views animate the same stored hint rectangle. The start time is set after the
            // animations begin.
            activity.difViewBottom.startTytorAnim(1, AppContainer.prefs().hintRect())
            val rect: Rect = AppContainer.prefs().hintRect()
            activity.difViewTop.startDifAnim(rect)
            activity.difViewBottom.startDifAnim(rect)
            activity.startTime = System.currentTimeMillis()
        }
        // This runs on both paths, so the dialog closes whether or not the tutorial branch ran.
        AdManager.dismissDialog(null)
    }
}
