package app.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import app.levels.FilesProvider
import app.levels.RemoteImageSource
import kotlinx.coroutines.launch
import manager.AppManager
import utils.ActivityUtils

class ReloadImageCoroutine {
    val activity: PlayingActivity2

    constructor(activity: PlayingActivity2) {
        this.activity = activity
    }

    suspend fun run(success: Boolean, str: String?) {
        // On failure, only the ad timer is restarted, this time with the activity scope.
        if (!success) {
            AppManager.startAdTimer(this.activity.activityScope)
            return
        }

        tb.d0_2.X("reload success");

        var dr: BitmapDrawable? = null

        try {
            // A null string, a null result or a result that is not a BitmapDrawable throws here,
            // and all of them take the same posted path.
            dr = RemoteImageSource.loadBitmap(FilesProvider.defaultHolder, str!!)!! as BitmapDrawable
        } catch (t: Exception) {
            this.activity.difViewTop().post(PlayingActivity2Runnable(this.activity, 1));
            return
        }

        try {
            val source = dr!!.bitmap;
            // This keeps the full width and the top half, so a 600x800 source gives 600x400.
            val cropped = Bitmap.createBitmap(source, 0, 0, source.width, ActivityUtils.roundToInt((source.height * 0.5f).toFloat()));
            val converted = PlayingActivity2.bitmapFor(this.activity, dr!!)

            // Recycling waits until both derived bitmaps are built, because both read from the
            // source.
            dr.bitmap.recycle();

            this.activity.activityScope.launch {
                BitmapSwapCoroutine(activity, converted, cropped).run(this)
            }
        } catch (t: Exception) {
            this.activity.difViewTop().post(PlayingActivity2Runnable(this.activity, 1));
        }
    }
}
