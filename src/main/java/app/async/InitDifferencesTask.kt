package app.async

import app.container.AppContainer
import android.graphics.Bitmap
import app.billing.AdManager
import com.melvotor.s5differences.UI.Activities.PlayingActivity2

/**
 * Coroutine task that initializes both difference views of PlayingActivity2
 * after the level bitmaps are loaded.
 *
 * While the tutorial is not done, starts the tutor and difference animations and
 * records the start time. Finally calls [AdManager.dismissDialog].
 */
class InitDifferencesTask(
    private val activity: PlayingActivity2,
    private val originalBitmap: Bitmap,
    private val changedBitmap: Bitmap
) {

    suspend fun run() {
        // Each view is given the other as its pair, and both images are set before onImagesSet
        // runs.
        activity.difViewTop.setImageAndDif(activity.difViewBottom, originalBitmap, null)
        activity.difViewBottom.setImageAndDif(activity.difViewTop, changedBitmap, null)

        PlayingActivity2.onImagesSet(activity)

        val manager = AppContainer.prefs()
        if (!manager.isTutorialComplete()) {
            activity.difViewTop.startTytorAnim(1, manager.hintRect()) //start ring only for top view
            // The same rect goes to both views, so the two difference animations cover the same
            // area.
            val r = manager.hintRect()
            activity.difViewBottom.startDifAnim(r)
            activity.difViewTop.startDifAnim(r)
            // startTime is only recorded while the tutorial is not done; otherwise it keeps its
            // earlier value.
            activity.startTime = System.currentTimeMillis()
        }

        // This runs whether or not the tutorial is done.
        AdManager.dismissDialog(null)
    }
}
