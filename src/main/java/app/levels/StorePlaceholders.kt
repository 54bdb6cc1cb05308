// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `store`. Delete this file when LevelsManager, Mode10DRepository
// and BlockData are joined; they keep the members used here.
package app.levels

import android.content.Context
import android.graphics.Rect
import app.callbacks.CompletionCallback
import com.melvotor.s5differences.Data.LevelsData

open class LevelsManager(val context: Context) {
    var levelData: LevelsData? = null
    open suspend fun load(): Boolean = false
    open fun updatePendingLevels(force: Boolean) {}
    fun completeLevel(complete: Boolean, callback: CompletionCallback) {}
}

class Mode10DRepository(context: Context) : LevelsManager(context)

class BlockData(val level: LevelsData, val rect: Rect) {
    var solved = false
}
