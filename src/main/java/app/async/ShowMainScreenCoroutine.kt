package app.async

import app.container.remoteConfig
import app.container.AppContainer
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.levels.AppHelper
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.melvotor.s5differences.UI.Activities.MainActivity
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope

/**
 * Reveals the main screen once the preview bitmap is loaded. If setting the bitmap throws, the
 * error is swallowed and the rest still runs.
 */
class ShowMainScreenCoroutine(private val activity: MainActivity, private val drawable: BitmapDrawable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.binding!!.prewImg.setImageBitmap(drawable.bitmap)
        } catch (e: Exception) {}
        // The preview alpha guards against a second run: once a previous run has faded it in,
        // later calls return early.
        val alpha = activity.binding!!.prewImg.alpha
        // The preview is already visible, nothing more to animate
        if (alpha > 0.0F) {
            return
        }
        // With every level complete, the play button shows mixed-case completion text and the win
        // image replaces the main card. Otherwise the progress spinner fades out and the
        // preview fades in.
        if (AppContainer.prefs().classicImageSaved) {
            val string = activity.getString(R.string.complete_btn_text)
            activity.binding!!.btnPlay.text = string
            activity.binding!!.btnPlay.isAllCaps = false
            val cardMain: CardView = activity.binding!!.cardMain
            AppHelper.animateFade(cardMain, 1.0F, 0.0F, 700L)
            val winView: ImageView = activity.binding!!.winView
            AppHelper.animateFade(winView, 0.0F, 1.0F, 800L)
        } else {
            activity.binding!!.btnPlay.isAllCaps = true
            val progress: CircularProgressBar = activity.binding!!.progress
            AppHelper.animateFade(progress, 1.0F, 0.0F)
            val prewImg: ImageView = activity.binding!!.prewImg
            AppHelper.animateFade(prewImg, 0.0F, 1.0F, 500L)
        }
        val btnPlay: Button = activity.binding!!.btnPlay
        AppHelper.animateFade(btnPlay, duration = 700L)
        val binding = activity.binding!!
        val animation = AnimationUtils.loadAnimation(activity, R.anim.main_play_btn)
        binding.btnPlay.startAnimation(animation)
        // The mini game button appears only when a mini game id is configured and more than 20
        // levels are complete.
        if (remoteConfig().getString("mini_game_id").length > 0 && AppContainer.prefs().levelsCompleted() > 20) {
            activity.binding!!.btnMiniGame.visibility = View.VISIBLE
            activity.binding!!.btnMiniGame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.main_play_btn))
        }
        if (!AppContainer.prefs().isDailyBonus && AppContainer.prefs().isDailyBonusDue()) {
            val mainLayout = activity.binding!!.mainLayout
            val runnable = ShowDialogRunnable(activity, 1)
            // Posted rather than run inline, so the dialog opens on a later looper pass.
            mainLayout.post(runnable)
        }
    }
}
