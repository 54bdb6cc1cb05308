package app.levels

import app.core.EventName
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import com.melvotor.s5differences.UI.Views.DifferencesView

/**
 * Event-bus listener of the game screens; [update] comes from the registry's poll thread, so the
 * work is posted to the UI thread. Kind 6 / 7: a recycled picture makes PlayingActivity /
 * PlayingActivity2 reload its pictures; a rewarded hint shows on its hint button. Kind 5: a
 * [DifferencesView] stops its difference pulse.
 */
class GameEventsListener(val target: Any, val kind: Int) : app.core.ChangeListener {
    override fun update(eventName: EventName) {
        when (kind) {
            6 -> (target as PlayingActivity).run {
                runOnUiThread { if (eventName == EventName.IMAGE_IS_RECYCLED) reloadImages() else updateHintButton() }
            }
            7 -> (target as PlayingActivity2).run {
                runOnUiThread { if (eventName == EventName.IMAGE_IS_RECYCLED) reloadImages() else updateHintButton() }
            }
            else -> {
                val view = target as DifferencesView
                view.post {
                    view.anim_dif.pulseAnimator?.cancel()
                    view.anim_dif.bounds = null
                    view.invalidate()
                }
            }
        }
    }
}
