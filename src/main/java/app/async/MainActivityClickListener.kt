/*
 * For kind 0, a click calls the current action handler if there is one; other kinds ignore clicks.
 */
package app.async

import android.view.View

class MainActivityClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val handler = ActionHandlers.current()
                handler?.handle()
            }
            else -> {
            }
        }
    }
}
