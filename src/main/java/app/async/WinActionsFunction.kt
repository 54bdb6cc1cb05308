/*
 * Action run after a win, chosen by kind; invoke forwards every kind to runAction. Kind 0 launches
 * winLoad on the activity's scope, 1 advances to the next level and opens play, 2 clears the
 * stored image path, frees the current levels and returns to the main menu, and any other value
 * fades in the next button over 400 milliseconds.
 */
package app.async

import android.content.Intent
import app.analytics.GameAnalytics
import app.container.AppContainer
import app.levels.AppHelper
import app.levels.ClearLevelsSuspend
import com.melvotor.s5differences.UI.Activities.MainActivity
import com.melvotor.s5differences.UI.Activities.WinActivity
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

class WinActionsFunction(
    val activity: WinActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 ->

                // go to next level
                runAction()

            1 ->

                runAction()

            2 ->

                // go to main menu
                runAction()

            else ->

                runAction()
        }
    }

    private fun runAction() {
        when (kind) {
            0 -> {
                app.logging.Log.debug("after_loaded call")
                activity.scope.launch { winLoad(activity) }
            }

            1 -> {
                AppContainer.prefs().loadNextLevel()
                GameAnalytics.reportBitmapFailure(AppContainer.analytics!!)
                activity.goToPlaying(
                    true,
                )
            }

            2 -> {
                // The image path is removed and saved first; ClearLevelsSuspend is then launched
                // on the levels object's own scope rather than the activity's.
                val editor = AppContainer.prefs().editor
                editor.putString("jpegImgPath", null)
                editor.save()
                val r = AppContainer.prefs().currentLevels()
                r.scope.launch { ClearLevelsSuspend(r)() }

                activity.logActivityChange("to MainActivity")
                AppContainer.prefs()
                val newA =
                    Intent(
                        activity,
                        MainActivity::class.java,
                    )
                activity.startActivity(
                    newA,
                )
                // Slides in from the left, the reverse of the splash screen's forward transition,
                // and finish removes the win screen from the back stack.
                activity.overridePendingTransition(
                    R.anim.slide_from_left,
                    R.anim.slide_to_right,
                )
                activity.finish()
            }

            else -> {
                val btnNext = activity.binding!!.btnNext
                AppHelper.animateFade(
                    btnNext,
                    duration = 400L,
                )
            }
        }
    }
}
