package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.async.ActionHandlers
import app.async.GoogleBaseActivity
import app.async.MainActivityClickListener
import app.async.hideView
import app.async.LoadImageCoroutine
import app.billing.updateCheck
import app.listeners.LayoutListener
import app.container.AppContainer
import app.ui.ShowDialogRunnable
import dailybonus.PlayDialog
import dialogs.CompleteDialog
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.ActivityMainBinding
import kotlinx.coroutines.launch

/**
 * The classic main menu: the current level's picture is loaded and revealed with the Play button,
 * which opens the playing screen; with every level done it says so instead.
 */
class MainActivity : GoogleBaseActivity() {
    var binding: ActivityMainBinding? = null
    val uiScope get() = mainScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.cardFirst.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 4))
        binding.btnPlay.setOnClickListener { play() }
        binding.btnMiniGame.setOnClickListener(MainActivityClickListener(0))
        binding.btnSettings.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        ActionHandlers.handler = ActionHandlers.Handler { PlayDialog(this).show() }
        AppContainer.prefs().putBooleanPref("hasMode10D", false)
        // The level data of the current difficulty is loaded first (at once when it already is).
        AppContainer.prefs().reload(false, null)
        AppContainer.prefs().loadImage5D(true, onDone = LoadImageCoroutine(this, 0))
        mainScope.launch { updateCheck() }
    }

    private fun play() {
        val binding = binding!!
        // Taps count once the button has faded in.
        if (binding.btnPlay.alpha < 1f) return
        AppContainer.soundManager?.playLastSound()
        if (AppContainer.prefs().classicImageSaved) {
            ShowDialogRunnable(0, this, CompleteDialog).run()
            return
        }
        // The overlay takes further taps until this screen is back (onResume hides it).
        binding.overlay.visibility = View.VISIBLE
        logActivityChange("to PlayingActivity")
        AppContainer.prefs().putBooleanPref("hasMode10D", false)
        // The level data of the current difficulty is loaded first (at once when it already is).
        AppContainer.prefs().reload(false, null)
        startActivity(Intent(this, PlayingActivity::class.java))
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /** Back from Settings or a game: the menu is made anew for the current level and difficulty. */
    override fun onRestart() {
        super.onRestart()
        binding!!.root.post { recreate() }
    }

    override fun onResume() {
        super.onResume()
        hideView(this)
    }

    override fun onDestroy() {
        ActionHandlers.handler = null
        super.onDestroy()
    }
}
