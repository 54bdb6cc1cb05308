package app.async

import android.graphics.drawable.BitmapDrawable
import app.billing.AdManager
import app.levels.FilesProvider
import app.levels.LoadResult
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import kotlin.jvm.internal.c0_2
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
    suspend fun loadPuzzle(cached: Boolean, load: LoadResult) {
        // Without a cached result nothing is decoded; the job only waits on AdManager and returns.
        if (!cached) {
            AdManager.awaitAdReady(activity.mainScope)
            return
        }
        if (mode != 0) {
            tb.d0_2.X("reload success")
        }
        try {
            // A result that is not a BitmapDrawable throws ClassCastException and lands in the
            // catch below.
            val d1: BitmapDrawable
            val d2: BitmapDrawable
            // Mode 0 decodes with the level's image index and sets up the views; other modes
            // decode without it and update them.
            if (mode == 0) {
                d1 = FilesProvider.getFiles()
                    .loadBitmap(
                        load.firstImage,
                        load.imageIndex,
                        2
                    ) as BitmapDrawable
                d2 = FilesProvider.getFiles()
                    .loadBitmap(
                        load.secondImage,
                        load.imageIndex,
                        2
                    ) as BitmapDrawable
                // Runs only after both decodes succeed, so a failed decode skips it.
                c0_2.X().save()
                activity.mainScope.launch {
                    DifferencesSetupCoroutine(
                        activity,
                        d1,
                        d2
                    ).invoke()
                }
            } else {
                d1 = FilesProvider.getFiles().loadBitmap(load.firstImage, 2) as BitmapDrawable
                d2 = FilesProvider.getFiles().loadBitmap(load.secondImage, 2) as BitmapDrawable
                activity.mainScope.launch { UpdateDifferencesCoroutine(activity, d1, d2).invoke() }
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
