package app.view

import android.widget.ImageView
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2

/** Adds a flying star to the game screen's root layout: kind 3 PlayingActivity, 4 PlayingActivity2. */
class ViewRunnable(val kind: Int, val activity: Any, val view: ImageView) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (activity as PlayingActivity).binding.rootLayout.addView(view)
            else -> (activity as PlayingActivity2).binding.rootLayout.addView(view)
        }
    }
}
