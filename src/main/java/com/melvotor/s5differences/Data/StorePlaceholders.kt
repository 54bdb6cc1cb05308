// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `store`. Delete this file when LevelsData is joined.
package com.melvotor.s5differences.Data

import android.graphics.Rect
import app.levels.BlockData

class LevelsData(val id: Int = 0) {
    val spotsCalculated: MutableList<BlockData> = mutableListOf()
    fun getHintRect(): Rect = Rect()
}
