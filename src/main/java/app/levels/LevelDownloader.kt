package app.levels

import app.billing.runHttpGet
import app.container.AppContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melvotor.s5differences.Data.LevelsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Fetches a level list from the levels server into the classic levels store.
 */
object LevelDownloader {
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * onDone runs after the new levels are stored, and also when the download or the parse fails,
     * so the levels already stored stay in use.
     */
    suspend fun download(url: String, onDone: () -> Unit) {
        runHttpGet(url) { json ->
            try {
                val levels = Gson().fromJson(json, Array<LevelsData>::class.java)
                AppContainer.prefs().classicLevels.loadLevels(levels!!).join()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        onDone()
    }
}
