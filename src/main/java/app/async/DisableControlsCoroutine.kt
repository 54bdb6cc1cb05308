/*
 * Turns off both difference views and the hint button by setting isEnabled to false.
 */
package app.async

import com.melvotor.s5differences.UI.Activities.PlayingActivity2

fun disableControls(activity: PlayingActivity2) {
    activity.difViewBottom.isEnabled = false
    activity.difViewTop.isEnabled = false
    activity.binding.hintButton.isEnabled = false
}
