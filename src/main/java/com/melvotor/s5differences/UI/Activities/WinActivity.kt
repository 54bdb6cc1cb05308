package com.melvotor.s5differences.UI.Activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import app.async.GoogleBaseActivity
import app.async.WinActionsFunction
import app.async.winDelay
import app.async.winDialog
import app.container.AppContainer
import app.levels.FilesProvider
import app.levels.RatingDialog
import app.levels.RatingListener
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.ActivityWinBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Win screen of a finished level. The next level loads behind the interstitial dialog and its
 * preview is shown, then Next fades in; Next opens the game screen, the menu button the main menu.
 */
open class WinActivity : GoogleBaseActivity(), RatingListener {

    /** The screen's UI scope (AfterLoadAction reads it as a field). */
    @JvmField
    val scope: CoroutineScope = mainScope

    var binding: ActivityWinBinding? = null

    /** The dialog shown while the interstitial is requested (WinDialogCoroutine, TaskFunction kind 1). */
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWinBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnNext.setOnClickListener { goToPlaying(true) }
        binding.btnMenu.setOnClickListener { WinActionsFunction(this, 2).invoke() }
        val imageLoader = getImageLoader()
        scope.launch { winDialog(this@WinActivity, imageLoader) }
        askRating()
    }

    /** Frees the finished level, loads the next one and shows its preview. */
    open fun getImageLoader(): () -> Unit = WinActionsFunction(this, 0)

    /** The preview could not be shown: straight on to the next level. */
    open fun launchImageLoad() {
        scope.launch { winDelay(this@WinActivity) }
    }

    /** The preview of the loaded level: its picture, saved under pref `jpegImgPath`. */
    open suspend fun cropJpegPreview(): Bitmap {
        val path = AppContainer.prefs().prefs.getString("jpegImgPath", null)!!
        return (FilesProvider.files().loadBitmap(path)!! as BitmapDrawable).bitmap
    }

    fun runAction(action: () -> Unit) {
        runOnUiThread(action)
    }

    fun onLoadError() {
        launchImageLoad()
    }

    /** Opens the game screen of the current mode on the loaded level; [finishWin] closes this screen. */
    fun goToPlaying(finishWin: Boolean) {
        val mode10D = AppContainer.prefs().getBoolean("hasMode10D", false)
        logActivityChange(if (mode10D) "to PlayingActivity2" else "to PlayingActivity")
        startActivity(Intent(this, if (mode10D) PlayingActivity2::class.java else PlayingActivity::class.java))
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        if (finishWin) {
            finish()
        }
    }

    /** Counts the win screens; every [RATE_AFTER]th one asks for a rating until that is turned off. */
    fun askRating() {
        val preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        if (preferences.getBoolean("disabled", false)) {
            return
        }
        val count = preferences.getInt("numOfAccess", 0) + 1
        preferences.edit().putInt("numOfAccess", count).apply()
        if (count >= RATE_AFTER) {
            val rating = RatingDialog(this)
            rating.resultListener = this
            rating.createDialog()
            rating.dialog!!.show()
        }
    }

    companion object {
        const val RATE_AFTER = 5
    }
}
