package app.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import app.levels.FilesProvider
import app.levels.LevelImages
import com.melvotor.s5differences.UI.Activities.MainActivity2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Loader coroutine that decodes the appropriate image asset and prepares the
 * play button transition on the main screen.
 */
class LoadMainImageJob(
    val mode: Int,
    val activity: MainActivity2,
    val view: ImageView,
    val layout: RelativeLayout,
    val button: Button,
    val target: ModeCard
) : suspend (Boolean, Any?) -> Unit {
    /**
     * Loads the 10d image (mode 0, cropped to its top half) or the 5d image
     * (any other mode) and hands it on to reveal the play button.
     */
    override suspend fun invoke(enabled: Boolean, level: Any?) {
        // The type of level must match mode: String or null for mode 0, LevelImages otherwise, or
        // the cast throws here, outside any catch.
        if (mode == 0) {
            load10D(enabled, level as String?)
        } else {
            load5D(enabled, level as LevelImages)
        }
    }

    private suspend fun load5D(enabled: Boolean, level: LevelImages) {
        if (!enabled) {
            return
        }
        app.logging.Log.debug("getting image 5d")
        try {
            val d = FilesProvider.files()
                .loadBitmap(level.jpgUrl, level.id, 3) as BitmapDrawable
            // target must be a MainPlayController; a failed cast is caught and reported through
            // onImageLoadFailed.
            val reveal = ShowPlayButtonCoroutine(
                view,
                d,
                layout,
                target as MainPlayController,
                button,
                activity
            )
            activity.mainScope.launch {
                reveal.run(this)
            }
        } catch (exception: Exception) {
            activity.onImageLoadFailed()
        }
    }

    private suspend fun load10D(enabled: Boolean, file: String?) {
        val listener = target as MainPlayButtonListener
        // Cleared before the enabled check, so the listener is disabled even when loading is
        // skipped.
        listener.enabled = false
        if (!enabled) {
            return
        }
        app.logging.Log.debug("getting image 10d")
        try {
            // A null file throws at the non-null assertion and is reported through
            // onImageLoadFailed.
            val d = FilesProvider.holder
                .loadBitmap(file!!) as BitmapDrawable
            // For a source 1200 pixels high, the cropped height is 600.
            val bmap: Bitmap = d.getBitmap()
            // keep only the top half of the image
            val out = Bitmap.createBitmap(
                bmap,
                0,
                0,
                bmap.width,
                (bmap.height * 0.5f).roundToInt()
            )
            d.getBitmap().recycle()
            activity.mainScope.launch {
                RevealPlayButtonJob(
                    view,
                    out,
                    layout,
                    listener,
                    button,
                    activity
                ).run()
            }
        } catch (ex: Exception) {
            activity.onImageLoadFailed()
        }
    }
}
