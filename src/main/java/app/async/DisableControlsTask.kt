package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity

/**
 * Coroutine task that disables both difference views and the reward element.
 */
class DisableControlsTask(private val activity: PlayingActivity) {

    suspend fun run() {
        activity.difViewTop.isEnabled = false
        activity.difViewBottom.isEnabled = false
        // binding!! throws if binding is null, after both views are already disabled.
        activity.binding.rewardView.isEnabled = false
    }
}
