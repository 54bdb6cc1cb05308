/*
 * Exercises the classic main menu: the preview and its buttons, the all-done state, the daily
 * bonus dialog, the mini-game offer and the update prompt. Tests read and write preferences
 * through gm, and check click sounds against the shadow of the sound manager's pool.
 * menuWithPreview builds the activity and waits for the play button to reach full alpha before
 * anything is asserted. The remote config keys and the levels.server property that some tests set
 * are reset after each test, so later tests see the defaults.
 */
package com.melvotor.s5differences.UI.Activities

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.container.AppContainer
import app.levels.GameServerConfig
import app.levels.LoadState
import app.state.AppState
import app.container.remoteConfig
import dailybonus.DailyBonusDialog
import dailybonus.PlayDialog
import free.puzzle.game.spot.the.difference.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val gm get() = AppContainer.prefs()
    /**
     * Shadow of the sound manager's sound pool, used to ask whether the click resource was played.
     */
    private val clicks get() = shadowOf(AppContainer.soundManager!!.soundPool)

    @After
    fun noMiniGame() {
        // Null clears both mini-game keys that the mini-game test sets.
        remoteConfig().setValue("mini_game_id", null)
        remoteConfig().setValue("mini_game_delay", null)
        System.clearProperty("levels.server")
    }

    private fun menuWithPreview(): MainActivity {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The play button reaching alpha 1 is the sign that the preview has loaded.
        waitFor { menu.binding!!.btnPlay.alpha == 1f }
        return menu
    }

    @Test
    fun previewIsShownSettingsOpenAndPlayOpensTheClassicGameWithAClick() {
        // Set to true first, so the test can see that opening the classic game resets hasMode10D
        // to false.
        gm.putBooleanPref("hasMode10D", true)
        val menu = menuWithPreview()
        val binding = menu.binding!!
        assertNotNull(binding.prewImg.drawable)
        assertEquals(1f, binding.prewImg.alpha)
        assertEquals(0f, binding.winView.alpha)

        binding.btnSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        binding.btnPlay.performClick()
        assertEquals(PlayingActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertFalse(gm.getBooleanPref("hasMode10D", true))
        // Launching the game makes the overlay visible. With no isSound setting stored, the click
        // sound is played.
        assertEquals(View.VISIBLE, binding.overlay.visibility)
        assertTrue(clicks.wasResourcePlayed(R.raw.click))
    }

    @Test
    fun allLevelsDoneSaysSoAndShowsTheWinView() {
        gm.reload(false, null)
        waitFor { gm.loadState == LoadState.Default }
        // Three rounds of completeAll finish the classic list. The menu then hides the preview
        // card (alpha 0) and shows the win view.
        completeAll(gm.classicLevels, 3)
        val menu = menuWithPreview()
        val binding = menu.binding!!
        waitFor { binding.winView.alpha == 1f }
        assertEquals(menu.getString(R.string.complete_btn_text), binding.btnPlay.text.toString())
        assertEquals(0f, binding.cardMain.alpha)
    }

    @Test
    fun dailyBonusIsOfferedWhenDueAndACardGivesHints() {
        // The tutorial flag is set so that the daily bonus can be offered; the dialog then opens
        // by itself after the menu loads.
        gm.putBoolean("tytorIsComplete", true)
        menuWithPreview()
        waitFor { ShadowDialog.getLatestDialog() is DailyBonusDialog }
        val dialog = ShadowDialog.getLatestDialog() as DailyBonusDialog
        assertTrue(gm.isDailyBonus)
        // The cards appear some time after the dialog does, so the tap waits until card 1 is
        // visible.
        waitFor { dialog.cards[1].visibility == View.VISIBLE }

        // The click sound follows the sound setting.
        gm.putBooleanPref("isSound", false)
        val hints = gm.hintCount()
        tap(dialog.cards[1])
        assertFalse(clicks.wasResourcePlayed(R.raw.click))
        // A card adds one to three hints. For example, with 2 hints before the tap, any count from
        // 3 to 5 passes.
        assertTrue(gm.hintCount() in hints + 1..hints + 3)
        assertEquals(View.VISIBLE, dialog.binding.ddCloseBtn.visibility)
        // Once a card is taken the bonus is no longer due, and the close button has appeared.
        assertFalse(gm.isDailyBonusDue())

        tap(dialog.binding.ddCloseBtn)
        assertFalse(dialog.isShowing)
        assertFalse(gm.isDailyBonus)
    }

    @Test
    fun dailyBonusTakenTodayIsNotOffered() {
        gm.putBoolean("tytorIsComplete", true)
        // A last-bonus time of now means the bonus was already taken; the editor's change is
        // written by save().
        gm.editor.putLong("lastTimeGettingDailyBonus", System.currentTimeMillis())
        gm.editor.save()
        menuWithPreview()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the absence of a DailyBonusDialog is checked; another dialog may still be the
        // latest one.
        assertFalse(ShadowDialog.getLatestDialog() is DailyBonusDialog)
    }

    @Test
    fun miniGameButtonOffersTheMiniGameAndOpensItsStorePage() {
        remoteConfig().setValue("mini_game_id", "com.example.minigame")
        remoteConfig().setValue("mini_game_delay", 1)
        // These three values together are expected to make the mini-game button visible once the
        // menu loads.
        gm.putInt(21, "levelsCompleted")
        val menu = menuWithPreview()
        assertEquals(View.VISIBLE, menu.binding!!.btnMiniGame.visibility)

        menu.binding!!.btnMiniGame.performClick()
        val offer = ShadowDialog.getLatestDialog() as PlayDialog
        assertTrue(offer.isShowing)
        // The offer dialog closes by itself and then opens the store page for the configured
        // package id.
        waitFor { !offer.isShowing }
        assertEquals("https://play.google.com/store/apps/details?id=com.example.minigame", shadowOf(menu).nextStartedActivity.dataString)
    }

    @Test
    fun updateCheckShowsAStoredUpdateOrAsksTheGamesServerForTheConfig() {
        // The stored update flag is keyed per app, using the fetcher's appIdText.
        val key = "hasUpdate_" + AppContainer.updateFetcher!!.appIdText
        gm.putBooleanPref(key, true)
        val menu = menuWithPreview()
        waitFor { AppState.updateDialog?.isShowing == true }
        val prompt = AppState.updateDialog!!
        assertEquals(menu.getString(R.string.update_version), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button opens the store page for this app's own package name.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=${menu.packageName}", shadowOf(menu).nextStartedActivity.dataString)

        // Without an update stored, the check fetches the config once the fetcher's first minute has passed.
        gm.putBooleanPref(key, false)
        // Makes levels.server name the relative stubs/server/files directory, so the config fetch
        // reads from there.
        System.setProperty("levels.server", "stubs/server/files")
        // Clearing last first means that only a new fetch can satisfy the wait below.
        a2.s_2.last = null
        // Moving the last fetch time back by 61000 ms puts it one second beyond that minute.
        AppContainer.updateFetcher!!.lastFetchTime -= 61000
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { a2.s_2.last is GameServerConfig }
    }

    private fun tap(view: View) {
        // Sends a down and an up 50 ms apart at point (1, 1) of the view, then idles the main
        // looper so the handlers run before the caller asserts.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
