/*
 * Follows the level-loading flows against a temp folder that the levels.server property names as
 * the app's servers, filled per test through serve or direct writes. One test loads a 10D image,
 * then retries a missing one until the attempt count is used up. Another stores a downloaded level
 * list, fetches the coming levels' images ahead of play and deletes them once the levels are
 * finished. The third loads a 5D image and, after a failed attempt, answers the retry dialogs.
 * waitFor drains the main looper until a condition holds, and close releases the current level as
 * played and frees the manager.
 */
package app.levels

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.os.Looper
import app.billing.AppPrefsBase
import app.container.AppContainer
import com.melvotor.s5differences.Data.LevelsData
import java.io.File
import java.nio.file.Files
import java.util.Collections
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoadFlowTest {
    /**
     * Created with each test instance, so every test starts with an empty folder.
     */
    private val root = Files.createTempDirectory("levels-server").toFile()

    @Before
    fun newProcess() {
        // A folder: the servers' stand-in is started on it.
        System.setProperty("levels.server", root.path)
    }

    @After
    fun stop() = System.clearProperty("levels.server").let { }

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // On timeout the assertion fails the test instead of returning.
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun stored(name: String) = File(AppPrefsBase.getFilePath(AppContainer.prefs(), name))

    /**
     * Copies a local file to the given path under the server folder, creating its directories
     * first.
     */
    private fun serve(path: String, from: String) {
        val file = File(root, path)
        file.parentFile.mkdirs()
        file.writeBytes(File(from).readBytes())
    }

    private fun close(levels: LevelsManager) = runBlocking {
        var done = false
        levels.releaseLevelsAsync(false) { done = true }
        waitFor { done }
        levels.freeLevels(false)
    }

    @Test
    fun image10DLoadsAndAMissingOneIsRetriedAsWritten() {
        AppContainer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gm = AppContainer.prefs()
        // The bundled 10D list: 301's image is bundled, 302's is only on the images server, here empty.
        val results = Collections.synchronizedList(ArrayList<Pair<Boolean, String?>>())
        // The last argument bounds the attempts: Int.MAX_VALUE leaves no practical limit here,
        // while 3 below gives exactly three failures.
        gm.loadImage10D(true, { ok, url -> results.add(ok to url) }, Int.MAX_VALUE)
        waitFor { results.size == 1 }
        assertEquals(true to "301.jpg", results[0])
        // The 10D level's mask yields 10 spots.
        assertEquals(10, gm.levels10D.currentLevel!!.spotsCalculated.size)

        close(gm.levels10D)
        gm.loadImage10D(true, { ok, url -> results.add(ok to url) }, 3)
        waitFor { results.size == 4 }
        // The extra sleep and idle make sure that no fourth attempt follows the three.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("three attempts, then none", List(3) { false to null }, results.drop(1))
    }

    @Test
    fun downloadedLevelsArePreloadedThenCleanedOnceFinished() {
        val gm = AppContainer.prefs()
        val levels = gm.classicLevels
        File(root, "levels.example").mkdirs()
        // The server's list is one level, 104 with 4 differences, so with the bundled levels the
        // store's latest id becomes 5.
        File(root, "levels.example/images-advanced.json").writeText("""[{"id": 104, "n": 4, "jpg_url": "104-a.jpg", "png_url": "104-a.png"}]""")
        serve("images.example/images_d10/104-a.jpg", "stubs/server/files/images.example/images_d10/104-a.jpg")
        serve("images.example/images_d10/104-a.png", "stubs/server/files/images.example/images_d10/104-a.png")
        // The first load must reach Default before a forced reload restores the bundled list.
        waitFor { gm.loadState == LoadState.Default }
        gm.reload(true, null)
        waitFor { runBlocking { levels.queryLatestId() } == 4L }

        // With isHightDifficulty set, reload takes the server's list and ends in LoadState.Hard.
        gm.putBoolean("isHightDifficulty", true)
        gm.reload(false, null)
        waitFor { gm.loadState == LoadState.Hard }
        assertEquals("the server's list is stored", 5L, runBlocking { levels.queryLatestId() })

        runBlocking { levels.loadCurrentLevel() }
        // processNextLevels downloads the coming levels' images; the bundled 102 is not fetched.
        levels.processNextLevels(false)
        waitFor { stored("104-a.jpg").exists() && stored("104-a.png").exists() }
        assertFalse("bundled files are not downloaded", stored("102-a.jpg").exists())

        // Each round releases the current level as played and loads the next one.
        repeat(4) {
            close(levels)
            runBlocking { levels.loadCurrentLevel() }
        }
        assertEquals(10874, levels.currentLevel!!.id)
        // CacheRefreshAction is run directly on the store's scope and awaited; the downloaded 104
        // image is then expected to be deleted, which waitFor allows to finish later.
        runBlocking { levels.scope.async { CacheRefreshAction(levels, null).invokeSuspend(Unit) }.await() }
        waitFor { !stored("104-a.jpg").exists() }
    }

    @Test
    fun image5DLoadsAndAfterTheLastFailedAttemptOffersRetry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppContainer.currentActivity = activity
        val gm = AppContainer.prefs()
        val results = Collections.synchronizedList(ArrayList<Pair<Boolean, LevelImages>>())
        gm.loadImage5D(isFirstRun = true, onDone = { ok, info -> results.add(ok to info) })
        waitFor { results.size == 1 }
        // The first 5D load picks level 10874 with its stored file names.
        assertEquals(true to LevelImages("10874-5d3e716d9cb3-9b772da92ab6.jpg", "10874-5d3e716d9cb3-9b772da92ab6.png", 10874), results[0])

        runBlocking {
            // The store is replaced by a single level 601 whose files are on no server, so every
            // load of it fails.
            gm.classicLevels.freeLevels(false)
            gm.classicLevels.loadLevels(arrayOf(LevelsData(601, 1, "601-a.jpg", "601-a.png"))).join()
        }
        // With hasLimit and attemptCount 0, the failed attempt reports false and then shows a
        // retry dialog.
        gm.loadImage5D(isFirstRun = false, hasLimit = true, attemptCount = 0, onDone = { ok, info -> results.add(ok to info) })
        waitFor { results.size == 2 && ShadowDialog.getLatestDialog() != null }
        assertEquals(false to LevelImages("601-a.jpg", "601-a.png", 601), results[1])
        // Ok retries with the initial attempts, and each failed attempt with some left offers the next, limit kept.
        var dialog = ShadowDialog.getLatestDialog()
        // Each press of the positive button retries; each failure adds a result and shows a new
        // dialog, told apart from the old one by identity.
        for (n in 3..4) {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { results.size == n && ShadowDialog.getLatestDialog() !== dialog }
            assertFalse(results[n - 1].first)
            dialog = ShadowDialog.getLatestDialog()
        }
    }
}
