package app.async

import app.container.AppContainer
import android.graphics.drawable.BitmapDrawable
import app.billing.AdManager
import app.levels.FilesProvider
import app.levels.LevelImages
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlinx.coroutines.launch

/**
 * Loader coroutine that decodes both images of the current level and hands them
 * to the difference views, or posts a [PlayingActivityRunnable] when loading fails.
 */
class LoadPuzzleImagesJob(
    val mode: Int,
    val activity: PlayingActivity
) {
    /**
     * When [cached] is false, only waits on [AdManager]. Otherwise loads both images of
     * [load]: mode 0 passes the level's image index, any other mode loads with defaults.
     */
    suspend fun loadPuzzle(cached: Boolean, load: LevelImages) {
        // Without a cached result nothing is decoded; the job only waits on AdManager and returns.
        if (!cached) {
            AdManager.dismissDialog(activity.mainScope)
            return
        }
        if (mode != 0) {
            app.logging.Log.debug("reload success")
        }
        try {
            // A result that is not a BitmapDrawable throws ClassCastException and lands in the
            // catch below.
            val d1: BitmapDrawable
            val d2: BitmapDrawable
            // Mode 0 decodes with the level's image index and sets up the views; other modes
            // decode without it and update them.
            if (mode == 0) {
                d1 = FilesProvider.files()
                    .loadBitmap(
                        load.jpgUrl,
                        load.id,
                        2
                    ) as BitmapDrawable
                d2 = FilesProvider.files()
                    .loadBitmap(
                        load.pngUrl,
                        load.id,
                        2
                    ) as BitmapDrawable
                // Runs only after both decodes succeed, so a failed decode skips it.
                AppContainer.analytics!!.syncUserData()
                activity.mainScope.launch {
                    DifferencesSetupCoroutine(
                        activity,
                        d1,
                        d2
                    ).invoke(this)
                }
            } else {
                d1 = FilesProvider.files().loadBitmap(load.jpgUrl, 2) as BitmapDrawable
                d2 = FilesProvider.files().loadBitmap(load.pngUrl, 2) as BitmapDrawable
                activity.mainScope.launch { activity.updateDifferences(d1, d2) }
            }
        } catch (ex: Exception) {
            // The runnable's second argument follows the mode: 0 posts to the top view, any other
            // mode passes 1 to the bottom view.
            val jobMode = mode
            if (jobMode == 0) {
                val runnable = PlayingActivityRunnable(activity, 0)
                activity.difViewTop.post(runnable)
            } else {
                val runnable = PlayingActivityRunnable(activity, 1)
                activity.difViewBottom.post(runnable)
            }
        }
    }
}
