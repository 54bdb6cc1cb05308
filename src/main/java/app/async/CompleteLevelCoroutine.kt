/*
 * Switches the main screen into its completed state once both classicImageSaved and
 * mode10DImageSaved are set. The check and the setting of completeShown happen under the
 * activity's mutex, so repeated or concurrent runs play the transition only once.
 */
package app.async

import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.MainActivity2
import free.puzzle.game.spot.the.difference.R
import app.levels.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class CompleteLevelCoroutine {
    val activity: MainActivity2

    constructor(activity: MainActivity2) {
        this.activity = activity
    }

    suspend fun run(scope: CoroutineScope) {
        this.activity.mutex.withLock {
            if (!this.activity.completeShown && AppContainer.prefs().classicImageSaved && AppContainer.prefs().mode10DImageSaved) {
                this.activity.completeShown = true
                var g = this.activity.binding!!

                // The 5D play button fades from half to full opacity and turns into the completion
                // button. Both mode cards and the 10D button fade out over 700 ms, and the win
                // view fades in over 800 ms.
                AppHelper.animateFade(g.btnPlay5D, 0.5f, 1.0f, 700L)
                this.activity.binding!!.btnPlay5D.text = this.activity.getString(R.string.complete_btn_text)
                this.activity.binding!!.btnPlay5D.isAllCaps = false
                AppHelper.animateFade(this.activity.binding!!.cardMain5D, 1.0f, 0.0f, 700L)
                AppHelper.animateFade(this.activity.binding!!.cardMain10D, 1.0f, 0.0f, 700L)
                AppHelper.animateFade(this.activity.binding!!.btnPlay10D, 1.0f, 0.0f, 700L)

                AppHelper.animateFade(this.activity.binding!!.winView, 0.0f, 1.0f, 800L)
            }
        }
    }
}
