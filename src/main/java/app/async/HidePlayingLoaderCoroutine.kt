/*
 * Hides the playing screen's overlay and lets both difference views draw their decal again.
 */
package app.async

import android.view.View
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import com.melvotor.s5differences.UI.Views.DifferencesView
import kotlinx.coroutines.CoroutineScope

class HidePlayingLoaderCoroutine(private val activity: PlayingActivity2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        binding.overlay.visibility = View.GONE
        val view: DifferencesView = activity.difViewBottom
        // Each view gets its flag cleared and then invalidate, which requests a redraw so the
        // change appears on screen.
        view.skipDecal = false
        view.invalidate()
        val view1: DifferencesView = activity.difViewTop
        view1.skipDecal = false
        view1.invalidate()
    }
}
