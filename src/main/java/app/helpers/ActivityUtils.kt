/*
 * Converts dp to pixels with rounding: 10 dp at density 2.625 gives 26.
 */
package app.helpers

import android.util.DisplayMetrics
import kotlin.math.roundToInt

object ActivityUtils {
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()
}
