package com.melvotor.s5differences.UI.Activities

import app.container.AppContainer
import android.os.Bundle
import app.async.GoogleBaseActivity
import app.async.MainPlayButtonListener
import app.async.MainPlayController
import app.async.clearAnimation
import app.listeners.LayoutListener
import app.logging.AppLog
import free.puzzle.game.spot.the.difference.databinding.ActivityMain2Binding
import kotlinx.coroutines.sync.Mutex

/**
 * The menu with two cards, 10 differences above and 5 below: each card's picture loads and its
 * Play button is revealed; with both modes complete the cards give way to the win view.
 */
class MainActivity2 : GoogleBaseActivity() {
    lateinit var binding: ActivityMain2Binding
    val activityScope get() = mainScope
    val mutex = Mutex()
    var completeShown = false
    lateinit var playButtonListener: MainPlayButtonListener
    lateinit var playController: MainPlayController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 5))
        playButtonListener = MainPlayButtonListener(this, binding.btnPlay10D, binding.layout10D, binding.image10D, binding.text10D)
        playController = MainPlayController(this, binding.btnPlay5D, binding.layout5D, binding.image5D, binding.text5D)
        loadCards()
    }

    /** Loads both cards' pictures; each card and its Play button fade in once its picture is shown. */
    private fun loadCards() {
        // The level data of the current difficulty is loaded first (at once when it already is).
        AppContainer.prefs().reload(false, null)
        AppContainer.prefs().loadImage10D(true, playButtonListener.imageLoader, Int.MAX_VALUE)
        AppContainer.prefs().loadImage5D(true, onDone = playController.cardHelper)
    }

    /** Back from a game: the cards, dimmed by the tap on Play, load again. */
    override fun onRestart() {
        super.onRestart()
        playButtonListener.setReady(false)
        playController.setReady(false)
        loadCards()
    }

    /** A card's picture did not load: the card stays dimmed; a tap on the 10D card loads it again. */
    fun onImageLoadFailed() {
        AppLog.log("main image load failed")
    }

    override fun onResume() {
        super.onResume()
        clearAnimation()
    }
}
