/*
 * Checks the settings screen's difficulty and music switches. It also holds the waitFor and
 * completeAll helpers that the menu tests in this package use. The difficulty test checks that the
 * switch stores its flag and stays disabled until the level data has reloaded into the Hard load
 * state. The music test waits on the sound manager's music player as the switch is toggled off and
 * on.
 */
package com.melvotor.s5differences.UI.Activities

import android.os.Looper
import android.widget.CheckBox
import app.container.AppContainer
import app.levels.LevelsManager
import app.levels.LoadState
import free.puzzle.game.spot.the.difference.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun changedDifficultyReloadsTheLevelDataThenRunsTheCallback() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val difficulty = settings.findViewById<CheckBox>(R.id.checkDifficulty)
        assertFalse(difficulty.isChecked)

        difficulty.performClick()
        assertTrue(AppContainer.prefs().getBooleanPref("isHightDifficulty", false))
        // The box is disabled while the reload runs and is enabled again by its callback, so the
        // re-enable marks the end of the reload.
        assertFalse(difficulty.isEnabled)

        waitFor { difficulty.isEnabled }
        assertEquals(LoadState.Hard, AppContainer.prefs().loadState)
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun musicPlaysOnAResumedScreenAndFollowsTheMusicSwitch() {
        // The device plays the music file: media info for it before the application loads it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val music = AppContainer.soundManager!!.musicPlayer!!
        // Playback starts on its own once the screen is resumed.
        waitFor { music.isPlaying }
        val check = settings.findViewById<CheckBox>(R.id.checkMusic)
        check.performClick()
        waitFor { !music.isPlaying }
        check.performClick()
        waitFor { music.isPlaying }
    }
}

/** Runs the main looper and lets background coroutines work until [done] holds (at most 10 s). */
fun waitFor(done: () -> Boolean) {
    // The looper is idled before the first check, so each call advances the clock by at least 100
    // ms. 200 rounds give up to 20 s of looper time and about 10 s of real sleep.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    // Reached only after all 200 checks have failed.
    throw AssertionError("condition not reached")
}

/** Plays through every level of [levels] (the store marks each one complete), so none is left. */
fun completeAll(levels: LevelsManager, count: Int) {
    repeat(count) {
        // Each round loads the current level, releases it, waits for the release callback and then
        // frees it; count is the number of levels completed.
        runBlocking { levels.loadCurrentLevel() }
        var done = false
        levels.releaseLevelsAsync(false) { done = true }
        waitFor { done }
        runBlocking { levels.freeLevels(false) }
    }
}
