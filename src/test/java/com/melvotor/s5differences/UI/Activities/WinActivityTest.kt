/*
 * Checks the win screens: the 10D and classic previews of the next level with their Next buttons,
 * the fallback when no preview can be made, and the Menu button that clears the level. Tests build
 * WinActivity or WinActivity2 and wait, in real time, for the preview and for the Next button's
 * full alpha. They then click and read the next started activity. store10DLevel sets hasMode10D so
 * that WinActivity2 has a 10D level to show.
 */
package com.melvotor.s5differences.UI.Activities

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import app.async.LoadWinImageTask
import app.container.AppContainer
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WinActivityTest {

    /** Runs the main looper while background work goes on, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Each round advances the looper clock 20 ms and sleeps 20 ms; after 10 s of real time the
        // message names what was awaited.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun store10DLevel() = AppContainer.prefs().putBoolean("hasMode10D", true)

    @Test
    fun nextLevelPreviewIsShownBehindTheInterstitialDialogThenNextOpensThe10DGame() {
        store10DLevel()
        val win = Robolectric.buildActivity(WinActivity2::class.java).setup().get()
        val binding = win.binding!!
        waitFor("the preview") { binding.levelImage.drawable != null && binding.btnNext.alpha == 1f }
        // The first loads wait behind the "please wait" dialog; the interstitial is not due, so it is dismissed.
        assertFalse(win.dialog!!.isShowing)
        val preview = (binding.levelImage.drawable as BitmapDrawable).bitmap
        val source = (RuntimeEnvironment.getApplication().assets.open("images_d10/301.jpg")
            .use { BitmapDrawable(win.resources, it) }).bitmap
        // The preview is the upper half of 301.jpg, rounded up; a 921-pixel source, for example,
        // would give (921 + 1) / 2 = 461.
        assertEquals("upper half", (source.height + 1) / 2, preview.height)

        binding.btnNext.performClick()
        assertEquals(PlayingActivity2::class.java.name, shadowOf(win).nextStartedActivity.component!!.className)
        // Next also finishes the win screen.
        assertTrue(win.isFinishing)
    }

    @Test
    fun classicPreviewIsShownThenNextOpensTheClassicGame() {
        val win = Robolectric.buildActivity(WinActivity::class.java).setup().get()
        waitFor("the preview") { win.binding!!.levelImage.drawable != null && win.binding!!.btnNext.alpha == 1f }
        win.binding!!.btnNext.performClick()
        assertEquals(PlayingActivity::class.java.name, shadowOf(win).nextStartedActivity.component!!.className)
    }

    @Test
    fun previewFailureGoesStraightOnToTheNextLevel() {
        store10DLevel()
        val win = Robolectric.buildActivity(WinActivity2::class.java).setup().get()
        waitFor("the next level") { win.binding!!.btnNext.alpha == 1f }
        // The saved image path is gone: the preview cannot be made.
        AppContainer.prefs().editor.apply { putString("jpegImgPath", null); save() }
        // Running the task by hand with no stored path sends the screen on to the 10D game and
        // finishes it.
        runBlocking { LoadWinImageTask(win).run() }
        waitFor("the game screen") { win.isFinishing }
        assertEquals(PlayingActivity2::class.java.name, shadowOf(win).nextStartedActivity.component!!.className)
        val events = FirebaseAnalytics.getInstance(win).events
        // The analytics event list is read inside a block synchronized on the list.
        waitFor("the failure event") { synchronized(events) { events.any { it.first == "winactivity_bmp_fail" } } }
    }

    @Test
    fun menuClearsTheLevelAndOpensTheMainMenu() {
        store10DLevel()
        val gm = AppContainer.prefs()
        val win = Robolectric.buildActivity(WinActivity2::class.java).setup().get()
        waitFor("the next level") { win.binding!!.btnNext.alpha == 1f }
        // Loading the current level first gives the menu click a level to free.
        runBlocking { gm.levels10D.loadCurrentLevel() }

        win.binding!!.btnMenu.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(win).nextStartedActivity.component!!.className)
        assertTrue(win.isFinishing)
        // The stored image path is gone at once, while freeing the level completes later, so that
        // part is waited for.
        assertNull(gm.prefs.getString("jpegImgPath", null))
        waitFor("the level freed") { gm.levels10D.currentLevel == null }
    }
}
