/*
 * Checks the lookup order of loadBitmap: a bundled asset first, then a file in app storage, then a
 * download from the images server, which is also saved to storage. A LevelsServer started on a
 * temp folder serves images.example/images_d10, and the levels.server property points the app at
 * it. A name found nowhere gives null and leaves no file behind.
 */
package app.levels

import app.billing.AppPrefsBase
import app.container.AppContainer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.LevelsServer

@RunWith(RobolectricTestRunner::class)
class BitmapLoaderTest {
    private val root = Files.createTempDirectory("levels-server").toFile()
    /**
     * Started as the instance is built, and JUnit builds one instance per test, so each test gets
     * its own server; stop() shuts it down.
     */
    private val server = LevelsServer(root).start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("levels.server")
    }

    /**
     * The path where the app keeps a stored file of that name.
     */
    private fun stored(name: String) = File(AppPrefsBase.getFilePath(AppContainer.prefs(), name))

    @Test
    fun assetThenStorageThenImagesServer() = runBlocking {
        System.setProperty("levels.server", server.url)
        val files = FilesProvider.files()
        val asset = AppContainer.app().assets.open("images_d10/101-a.png").readBytes()
        assertNotNull("bundled", withTimeout(5000) { files.loadBitmap("101-a.png") })

        stored("88-a.png").writeBytes(asset)
        assertNotNull("stored", withTimeout(5000) { files.loadBitmap("88-a.png") })
        // deleteFile returns false for a name that exists only as a bundled asset.
        assertFalse("delete keeps assets", BitmapLoader.deleteFile("101-a.png"))

        File(root, "images.example/images_d10").mkdirs()
        File(root, "images.example/images_d10/99-a.png").writeBytes(asset)
        assertNotNull("downloaded", withTimeout(5000) { files.loadBitmap("99-a.png") })
        // The download is stored byte for byte.
        assertArrayEquals(asset, stored("99-a.png").readBytes())

        assertNull("missing everywhere", withTimeout(5000) { files.loadBitmap("98-a.png") })
        assertFalse(stored("98-a.png").exists())
    }
}
