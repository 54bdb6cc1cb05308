/*
 * Checks that syncUserData posts the user's stats as a multipart form. The levels.server property
 * points the app's servers at a temp folder, and the posted body is read from
 * stats.example/sync.php there. The test polls for up to 10 s until fbm_token appears.
 */
package app.analytics

import app.container.AppContainer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsSyncTest {
    @After
    fun noServers() {
        System.clearProperty("levels.server")
    }

    @Test
    fun userDataIsPostedToTheStatsServer() {
        val root = Files.createTempDirectory("servers").toFile()
        System.setProperty("levels.server", root.path)
        AppContainer.prefs().putInt(7, "levelsCompleted")
        AppContainer.analytics!!.syncUserData()
        val posted = File(root, "stats.example/sync.php")
        val end = System.currentTimeMillis() + 10000
        fun body() = if (posted.exists()) posted.readText() else ""
        while (!body().contains("fbm_token") && System.currentTimeMillis() < end) Thread.sleep(50)
        val body = body()
        // In multipart data a part's headers end with a blank line, so \r\n\r\n7\r\n is the value
        // 7 of a part.
        assertTrue(body.contains("name=\"total_levels_completed\"") && body.contains("\r\n\r\n7\r\n"))
        assertTrue(body.contains("name=\"build\"") && body.contains("411002"))
    }
}
