/*
 * Syncs the stored levels with the chosen difficulty under owner.mutex. loadLevelData fills them
 * from a download, a built-in seed or a bundled JSON asset, then stores the target state and calls
 * onFinished, except on the download path.
 */
package app.levels

import app.container.AppContainer
import app.logging.AppLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melvotor.s5differences.Data.LevelsData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class LevelLoader(
    private val owner: GameManager,
    private val forceReload: Boolean,
    private val onFinished: (() -> Unit)?,
) {
    suspend fun run() {
        owner.mutex.withLock {
            // Waits in 100 ms steps while loadState is Loaded, holding the mutex all the while.
            while (owner.loadState == LoadState.Loaded) {
                delay(100)
            }
            if (owner.loadState == LoadState.None) {
                // A first run moves None to Loaded, which matches neither target, so it goes on to
                // load.
                owner.loadState = LoadState.Loaded
            }
            val target = if (owner.getBooleanPref("isHightDifficulty", false)) {
                LoadState.Hard
            } else {
                LoadState.Default
            }
            // Example: Default with the hard pref on gives target Hard and reloads; a match calls
            // onFinished at once.
            if (forceReload || owner.loadState != target) {
                AppLog.debug("load Level data ${owner.loadState}")
                loadLevelData(target)
                return
            }
            onFinished?.invoke()
        }
    }

    private suspend fun loadLevelData(target: LoadState) {
        // Stores the reached state and notifies the caller
        val onLoaded: () -> Unit = {
            owner.loadState = target
            onFinished?.invoke()
        }
        val count = owner.classicLevels.queryLatestId()
        // More than two levels stored and no forced reload: the updater decides; if it returns
        // false, the difficulty's remote list is downloaded instead.
        if (!forceReload && count > 2) {
            val updater = AppContainer.updater
            if (!updater.run()) {
                AppLog.debug("load new levels")
                val url = if (owner.getBooleanPref("isHightDifficulty", false)) {
                    "https://levels.example/images-advanced.json"
                } else "https://levels.example/images.json"
                LevelDownloader.scope.launch {
                    LevelDownloader.download(url) { owner.onLevelsDownloaded() }
                }
                // Leaves without onLoaded, so loadState is not set here and onFinished is not
                // called.
                return
            }
        } else if (count == 0L) {
            owner.classicLevels.loadLevels(
                arrayOf(
                    LevelsData(
                        10874,
                        9999,
                        "10874-5d3e716d9cb3-9b772da92ab6.jpg",
                        "10874-5d3e716d9cb3-9b772da92ab6.png"
                    )
                )
            )
        } else {
            // Reached with one or two levels stored, or when forced with a non-empty table.
            val name = if (owner.getBooleanPref("isHightDifficulty", false)) {
                "images-advanced.json"
            } else "images.json"
            AppContainer.analytics?.logEvent("init_json_start", emptyMap())
            val data = AppHelper.readAssetText(owner.appContext, name)
            try {
                // A parse error, or a null result hitting the !!, is logged and recorded, and
                // onLoaded still runs.
                val array = Gson().fromJson(data, Array<LevelsData>::class.java)
                owner.classicLevels.loadLevels(array!!)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                AppLog.error("LevelsData error parsing to gson")
                e.printStackTrace()
            }
            AppContainer.analytics?.logEvent("init_json_complete", emptyMap())
        }
        onLoaded()
    }

}
