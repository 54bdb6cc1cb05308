package com.melvotor.s5differences.UI.Activities

import android.os.Bundle
import android.widget.CheckBox
import app.async.GoogleBaseActivity
import app.async.delayedLoad
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

/**
 * Sound, music and difficulty. A changed difficulty resets the level data and loads it again; the
 * difficulty can be changed again once that is done.
 */
class SettingsActivity : GoogleBaseActivity() {
    private lateinit var difficulty: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val gm = AppContainer.prefs()
        findViewById<CheckBox>(R.id.checkSound).apply {
            isChecked = gm.getBooleanPref("isSound", true)
            setOnCheckedChangeListener { _, on -> gm.putBooleanPref("isSound", on) }
        }
        findViewById<CheckBox>(R.id.checkMusic).apply {
            isChecked = gm.getBooleanPref("isMusic", true)
            setOnCheckedChangeListener { _, on ->
                gm.putBooleanPref("isMusic", on)
                if (on) AppContainer.soundManager?.playMusic() else AppContainer.soundManager?.pauseMusic(true)
            }
        }
        difficulty = findViewById<CheckBox>(R.id.checkDifficulty).apply {
            isChecked = gm.getBooleanPref("isHightDifficulty", false)
            setOnCheckedChangeListener { _, on ->
                gm.putBooleanPref("isHightDifficulty", on)
                isEnabled = false
                mainScope.launch { delayedLoad() }
            }
        }
    }

    /** The level data of the new difficulty is loaded. */
    fun onReloaded() {
        difficulty.isEnabled = true
    }
}
