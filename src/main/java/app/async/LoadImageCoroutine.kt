package app.async

import android.graphics.Bitmap
import app.billing.AdManager
import app.container.AppContainer
import app.levels.LevelImages
import app.levels.FilesProvider
import app.logging.AppLog
import trbr.mrdr.basegame.UI.Activities.BaseActivity
import com.melvotor.s5differences.UI.Activities.MainActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Loads the level image: kind 0 serves [MainActivity], any other kind [PlayingActivity2]. */
class LoadImageCoroutine(private val owner: BaseActivity, private val kind: Int) : suspend (Boolean, Any?) -> Unit {
    /**
     * When flag is false, kind 0 does nothing, while other kinds only hide the loading dialog.
     */
    override suspend fun invoke(flag: Boolean, value: Any?) {
        when (kind) {
            0 -> {
                val level = value as LevelImages?
                val activity = owner as MainActivity
                if (!flag) {
                    return
                }
                AppLog.log("getting image")
                try {
                    // A null result or a loader error ends up at the level reload below, which is
                    // handed a fresh kind 0 instance.
                    val result = FilesProvider.files().loadBitmap(level!!.jpgUrl, level.id, 1)
                    val drawable = result!!
                    activity.uiScope.launch(block = ShowMainScreenCoroutine(activity, drawable))
                    return
                } catch (e: Exception) {
                    // falls through to reloading the level
                }
                AppContainer.prefs().loadImage5D(true, onDone = LoadImageCoroutine(activity, 0))
            }
            else -> {
                val imageName = value as String?
                val activity = owner as PlayingActivity2
                if (!flag) {
                    AdManager.dismissDialog(activity.mainScope)
                    return
                }
                try {
                    val result = FilesProvider.holder.loadBitmap(imageName!!)
                    val drawable = result!!
                    val bitmap = PlayingActivity2.prepareBitmap(activity, drawable)
                    val source: Bitmap = drawable.bitmap
                    // Lower half of the loaded image
                    val halfHeight = (source.height * 0.5F).roundToInt()
                    val lowerHalf = Bitmap.createBitmap(source, 0, halfHeight, source.width, source.height - halfHeight)
                    // The source is recycled only after the crop has been taken from it.
                    drawable.bitmap.recycle()
                    AppContainer.analytics!!.syncUserData()
                    activity.mainScope.launch { InitDifferencesTask(activity, lowerHalf, bitmap).run() }
                    return
                } catch (e: Exception) {
                    // falls through to the error handling below
                }
                // Posted to the bottom view so the failure handling runs on the UI thread.
                activity.difViewBottom.post(PlayingActivity2Runnable(activity, 0))
            }
        }
    }
}
