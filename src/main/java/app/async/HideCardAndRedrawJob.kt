package app.async

import android.view.View
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Views.DifferencesView

class HideCardAndRedrawJob(
    val activity: PlayingActivity
) {
    /** Hides the card overlay and forces a redraw on both difference views. */
    fun run() {
        val binding = activity.binding
        // binding must be non-null; only its root is hidden, then both views redraw with decals no
        // longer skipped.
        binding.backgroundOverlay.visibility = View.GONE
        val top: DifferencesView = activity.difViewTop
        top.skipDecal = false
        top.invalidate()
        val bot: DifferencesView = activity.difViewBottom
        bot.skipDecal = false
        bot.invalidate()
    }
}
