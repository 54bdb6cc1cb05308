package dailybonus

import android.app.Activity
import android.view.View
import app.ui.AppUtils
import app.levels.AppHelper

/**
 * Hides the front of the card and displays the back.
 */
fun cardFlip(activity: Activity, back: View, front: View?) {
    // Low-memory devices swap visibility without animating. A null front only shows the back.
    if (AppUtils.hasLargeMemory() && front != null) {
        AppHelper.flipViews(activity, back, front)
    } else {
        front?.visibility = View.GONE
        back.visibility = View.VISIBLE
    }
}
