/*
 * Drives the 10-differences menu screen under Robolectric. The tests check that the bundled
 * level's card appears and Play starts the 10D game, that a picture which failed to load is
 * fetched again by tapping the card, and that finishing every level of both modes shows the win
 * view with the complete message. Each test builds the activity and then polls with the shared
 * waitFor until the play button's alpha or another UI state settles, because loading runs on
 * background coroutines. A temp directory is named by the levels.server system property before
 * each test, and the property is cleared after it.
 */
package com.melvotor.s5differences.UI.Activities

import android.os.Looper
import app.container.AppContainer
import app.levels.LoadState
import app.state.AppState
import com.melvotor.s5differences.Data.LevelsData
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty directory
     * that level images can be written into.
     */
    private val server = Files.createTempDirectory("levels-server").toFile()

    @Before
    fun newProcess() {
        System.setProperty("levels.server", server.path)
    }

    @After
    fun stop() = System.clearProperty("levels.server").let { }

    /**
     * Loads a single 10D level, id 501, with the given image name and one spot rectangle. It
     * blocks until the load job joins, so a menu built afterwards sees this level.
     */
    private fun level10D(image: String) = runBlocking {
        val spots = arrayOf(arrayOf<Int?>(30, 30, 80, 80))
        AppContainer.prefs().levels10D.loadLevels(arrayOf(LevelsData(501, 1, url = image, spots = spots))).join()
    }

    @Test
    fun tenDifferencesCardShowsTheBundledLevelAndPlayOpensThe10DGame() {
        val screen = Robolectric.buildActivity(MainActivity2::class.java).setup()
        val menu = screen.get()
        // The play button reaching alpha 1 marks the card as ready; only then are the image and
        // the current level checked.
        waitFor { menu.binding.btnPlay10D.alpha == 1f }
        assertNotNull(menu.binding.image10D.drawable)
        // With no level list loaded by the test, the current 10D level is the bundled one with id
        // 301.
        assertEquals(301, AppContainer.prefs().levels10D.currentLevel!!.id)

        menu.binding.btnPlay10D.performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals("com.melvotor.s5differences.UI.Activities.PlayingActivity2", next.component!!.className)
        // Starting the game stores hasMode10D as true.
        assertTrue(AppContainer.prefs().getBooleanPref("hasMode10D", false))

        // Back from the game: the card loads again and Play opens the game again.
        screen.pause().stop().restart().resume()
        waitFor { menu.binding.btnPlay10D.alpha == 1f }
        menu.binding.btnPlay10D.performClick()
        assertEquals(PlayingActivity2::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedPictureLoadIsRetriedByATapOnTheCard() {
        // 501.jpg is neither bundled nor in the server directory yet, so the first load fails: the
        // play listener ends up disabled and no drawable is set.
        level10D("501.jpg")
        val menu = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitFor { !menu.playButtonListener.enabled }
        assertNull(menu.binding.image10D.drawable)

        // The picture is on the server now; a tap loads it again.
        File(server, "images.example/images_d10/501.jpg").apply { parentFile!!.mkdirs() }
            .writeBytes(File("src/main/assets/images_d10/101-a.jpg").readBytes())
        menu.binding.btnPlay10D.performClick()
        waitFor { menu.binding.btnPlay10D.alpha == 1f }
        assertNotNull(menu.binding.image10D.drawable)
        // A tap that reloads the picture does not also start the game.
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun bothModesCompleteShowTheWinViewAndTheCompleteMessage() {
        val gm = AppContainer.prefs()
        // The reload must reach LoadState.Default before the level lists are played through.
        gm.reload(false, null)
        waitFor { gm.loadState == LoadState.Default }
        // completeAll runs its count of load, release and free rounds on each list; after these
        // rounds the menu is expected to show the win state.
        completeAll(gm.classicLevels, 3)
        completeAll(gm.levels10D, 2)
        val menu = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitFor { menu.binding.winView.alpha == 1f }
        assertEquals(0f, menu.binding.cardMain10D.alpha)
        // With everything done, the 10D card is hidden at alpha 0 and the 5D button carries the
        // complete text instead of a play label.
        assertEquals(menu.getString(R.string.complete_btn_text), menu.binding.btnPlay5D.text.toString())

        menu.binding.btnPlay5D.performClick()
        // Idling lets the dialog show: the click opens AppState.completeDialog rather than
        // starting a game.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppState.completeDialog!!.isShowing)
        assertNull(shadowOf(menu).nextStartedActivity)
        AppState.completeDialog!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the dialog clears the AppState.completeDialog reference.
        assertNull(AppState.completeDialog)
    }
}
