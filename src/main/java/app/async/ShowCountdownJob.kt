/*
 * Shows the countdown in whole seconds.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity

class ShowCountdownJob(
    val activity: PlayingActivity,
    val durationMs: Long
) {
    fun run() {
        // Adds one after integer division, so 2500 ms shows 3 and 0 ms shows 1.
        val seconds = (durationMs / 1000) + 1
        activity.binding.countdownText.text = seconds.toString()
    }
}
