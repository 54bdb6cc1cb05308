/*
 * Handles the result of an image reload for PlayingActivity2. On failure it only dismisses the ad
 * dialog. On success it loads the bitmap named by str, cuts out its upper half, converts the full
 * drawable with bitmapFor and hands both to BitmapSwapCoroutine on mainScope. Any exception while
 * loading or slicing posts PlayingActivity2Runnable with code 1 to the top view instead.
 */
package app.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import app.levels.FilesProvider
import kotlinx.coroutines.launch
import app.billing.AdManager
import kotlin.math.roundToInt

class ReloadImageCoroutine {
    val activity: PlayingActivity2

    constructor(activity: PlayingActivity2) {
        this.activity = activity
    }

    suspend fun run(success: Boolean, str: String?) {
        if (!success) {
            AdManager.dismissDialog(this.activity.mainScope)
            return
        }

        app.logging.Log.debug("reload success");

        var dr: BitmapDrawable? = null

        try {
            dr = FilesProvider.holder.loadBitmap(str!!)!!
        } catch (t: Exception) {
            this.activity.difViewTop.post(PlayingActivity2Runnable(this.activity, 1));
            return
        }

        try {
            val source = dr!!.bitmap;
            // For a source 1000 pixels high, the height is 500, so rows 0 to 499 are kept.
            val cropped = Bitmap.createBitmap(source, 0, 0, source.width, (source.height * 0.5f).roundToInt());
            val converted = PlayingActivity2.bitmapFor(this.activity, dr!!)

            dr.bitmap.recycle();

            this.activity.mainScope.launch {
                BitmapSwapCoroutine(activity, converted, cropped).run(this)
            }
        } catch (t: Exception) {
            this.activity.difViewTop.post(PlayingActivity2Runnable(this.activity, 1));
        }
    }
}
