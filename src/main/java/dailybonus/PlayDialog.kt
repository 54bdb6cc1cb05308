package dailybonus

import app.container.remoteConfig
import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import app.analytics.GameAnalytics
import app.container.AppContainer
import app.ui.AppUtils
import dialogs.BaseDialog
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Views of layout dialog_play: the root and the Play button. */
class PlayDialogBinding(val root: LinearLayout) {
    val playDialogButton: Button = root.findViewById(R.id.playDialogButton)
}

/**
 * The mini game offer: its Play button appears after 10 s and opens the mini game's store page;
 * after the configured delay the page opens by itself.
 */
class PlayDialog(activity: Activity) : BaseDialog(activity, R.style.DailyBonysDialog) {
    var alert: PlayDialogBinding? =
        PlayDialogBinding(LayoutInflater.from(activity).inflate(R.layout.dialog_play, null, false) as LinearLayout)

    private val jobs: List<Job>

    init {
        setContentView(alert!!.root)
        alert!!.playDialogButton.setOnClickListener {
            GameAnalytics.reportMiniGame("play")
            AppUtils.openStorePage(context, remoteConfig().getString("mini_game_id"))
            dismiss()
        }
        jobs = listOf(
            AppContainer.appScope.launch { delayedPlayReveal(this@PlayDialog, activity) },
            AppContainer.mainScope.launch { miniGameAutoLaunch(this@PlayDialog) },
        )
    }

    override fun dismiss() {
        super.dismiss()
        jobs.forEach { it.cancel() }
    }
}
