/*
 * Exercises the classic levels store behind GameManager. reload fills it from the bundled lists,
 * and loadCurrentLevel picks the next unfinished level. releaseLevelsAsync followed by freeLevels
 * closes the current level, played or skipped, so that the next load moves on. The suspend helpers
 * turn the callback APIs into awaits with a 5-second timeout. A second test feeds a new list to
 * loadLevels and reads the stored LevelProgress rows to see which fields changed.
 */
package app.levels

import app.container.AppContainer
import com.melvotor.s5differences.Data.LevelsData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelsStoreTest {

    /**
     * The callback completes a deferred so the coroutine can wait on it; withTimeout fails the
     * test instead of letting it hang.
     */
    private suspend fun reload(gm: GameManager, force: Boolean) {
        val done = CompletableDeferred<Unit>()
        gm.reload(force) { done.complete(Unit) }
        withTimeout(5000) { done.await() }
    }

    private suspend fun close(levels: LevelsManager, skip: Boolean) {
        val done = CompletableDeferred<Unit>()
        levels.releaseLevelsAsync(skip) { done.complete(Unit) }
        withTimeout(5000) { done.await() }
        // freeLevels is called only after the release callback has fired.
        levels.freeLevels(false)
    }

    /**
     * loadCurrentLevel's result is ignored here; the id is read from currentLevel, which must be
     * non-null.
     */
    private suspend fun current(levels: LevelsManager): Int {
        levels.loadCurrentLevel()
        return levels.currentLevel!!.id
    }

    @Test
    fun bundledLevelsAreStoredAndPlayedInOrder() = runBlocking {
        val gm = AppContainer.prefs()
        val levels = gm.classicLevels
        reload(gm, false)
        assertEquals("an empty store gets the built-in level", 1L, levels.queryLatestId())
        // A forced reload stores the whole bundled list, so the latest id becomes 4.
        reload(gm, true)
        assertEquals(4L, levels.queryLatestId())
        assertEquals(LoadState.Default, gm.loadState)

        // loadCurrentLevel returns false while unfinished levels remain; they come in the order
        // 101, 102, 103, 10874.
        assertFalse(levels.loadCurrentLevel())
        assertEquals(101, levels.currentLevel!!.id)
        assertFalse("a current level is kept", levels.loadCurrentLevel())
        close(levels, skip = false)
        assertEquals(102, current(levels))
        // A skipped level still moves the store on to the next one.
        close(levels, skip = true)
        assertEquals(103, current(levels))
        close(levels, skip = false)
        assertEquals(10874, current(levels))
        close(levels, skip = false)

        assertTrue("all levels done", levels.loadCurrentLevel())
        assertEquals("a completed level is replayed", 101, levels.currentLevel!!.id)
    }

    @Test
    fun newListUpdatesOnlyIncompleteChangedLevels() = runBlocking {
        val gm = AppContainer.prefs()
        val levels = gm.classicLevels
        reload(gm, false)
        reload(gm, true)
        assertEquals(101, current(levels))
        close(levels, skip = false)

        // Each LevelsData is an id, a difference count, a jpg name and a png name; loadLevels
        // returns a Job, which is joined so the rows are written before they are read.
        levels.loadLevels(
            arrayOf(
                LevelsData(101, 7, "101-b.jpg", "101-b.png"),
                LevelsData(102, 8, "102-b.jpg", "102-b.png"),
                LevelsData(103, 3, "103-b.jpg", "103-b.png"),
                LevelsData(105, 5, "105-a.jpg", "105-a.png")
            )
        ).join()

        val rows = levels.realm!!.where(LevelProgress::class.java).findAll().associateBy { it.levelId }
        assertEquals("completed level unchanged", "101-a.jpg", rows[101]!!.jpg_url)
        assertEquals("changed incomplete level updated", "102-b.png", rows[102]!!.png_url)
        assertEquals(8, rows[102]!!.differenceCount)
        // 103 keeps its count of 3, so its new file names are ignored; 102's count changes to 8,
        // so it takes the new files; 105 is new and raises the latest id to 5.
        assertEquals("same count keeps its files", "103-a.jpg", rows[103]!!.jpg_url)
        assertEquals("new level inserted", 5L, levels.queryLatestId())
    }
}
