/*
 * Cancels any animation on the main overlay, then hides it with GONE; binding must be non-null.
 */
package app.async

import android.view.View
import com.melvotor.s5differences.UI.Activities.MainActivity

fun hideView(activity: MainActivity) {
    val overlay = activity.binding!!.overlay
    overlay.animation?.cancel()
    overlay.visibility = View.GONE
}
