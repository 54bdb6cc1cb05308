/*
 * Cancels any running overlay animation and hides the overlay so it takes no layout space.
 */
package app.async

import android.view.View
import com.melvotor.s5differences.UI.Activities.MainActivity2

fun MainActivity2.clearAnimation() {
    binding.overlay.run {
        animation?.cancel()
        visibility = View.GONE
    }
}
