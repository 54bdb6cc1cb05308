package app.levels

import android.graphics.Rect
import com.melvotor.s5differences.Data.LevelsData

/**
 * One difference of a level. A spot smaller than the level's minimum size gets a wider hit area
 * [extraRect] around the same centre.
 */
class BlockData(level: LevelsData, val rect: Rect) {
    var solved = false
    val extraRect: Rect? =
        if (rect.width() < level.minDifferentWidth || rect.height() < level.minDifferentHeight) {
            val w = maxOf(rect.width(), level.minDifferentWidth) / 2
            val h = maxOf(rect.height(), level.minDifferentHeight) / 2
            Rect(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h)
        } else null
}
