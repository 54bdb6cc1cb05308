/*
 * Drives the classic game screen through its main paths: level set-up with the tutorial ring, hits
 * and misses, completing a level, mirrored zoom, hints and the rewarded hint, the five-miss block,
 * the reload of a recycled bitmap, the idle hand and the report restart. play() loads the bundled
 * level 101 into the classic list, reloads the prefs and builds PlayingActivity, waiting until the
 * pictures are ready. Tests tap points given in bitmap coordinates, which tap() maps through the
 * view's image matrix. The two views refer to each other through miroring, so marks and matrices
 * made on one are checked on the other.
 */
package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.container.AppContainer
import app.core.EventName
import app.core.ListenerRegistry
import com.melvotor.s5differences.Data.LevelsData
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayingActivityTest {
    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Each round advances the looper clock 20 ms and sleeps 20 ms of real time; the assertion
        // fails once 10 s of real time have passed.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The level list holds one bundled level; the game screen starts as the app starts it and loads it. */
    private fun play(tutorialDone: Boolean = false): PlayingActivity {
        // Drops events that earlier tests left pending, under the listener list's lock, so none of
        // them is delivered to this activity.
        synchronized(ListenerRegistry.listeners) { ListenerRegistry.pendingEvents.clear() }
        val gm = AppContainer.prefs()
        gm.putBoolean("tytorIsComplete", tutorialDone)
        // Blocks until the level list load joins, so that the reload below picks level 101.
        runBlocking { gm.classicLevels.loadLevels(arrayOf(LevelsData(101, 1, "101-a.jpg", "101-a.png"))).join() }
        gm.reload(false, null)
        val activity = Robolectric.buildActivity(PlayingActivity::class.java).setup().get()
        // The top view's imgDif and the bottom view's imgMain are the bitmaps the tests need
        // before they start.
        waitFor { activity.difViewTop.imgDif != null && activity.difViewBottom.imgMain != null }
        return activity
    }

    /**
     * Spots of the current classic level, in bitmap coordinates.
     */
    private fun spots() = AppContainer.prefs().classicLevels.currentLevel!!.spotsCalculated

    /** A tap at a point of the picture (bitmap coordinates). */
    private fun tap(view: DifferencesView, x: Float, y: Float, at: Long = SystemClock.uptimeMillis()) {
        // mapPoints converts the bitmap point to view coordinates in place. The up event follows
        // the down by 50 ms, and at lets callers space two taps apart.
        val p = floatArrayOf(x, y).also { view.imageMatrix.mapPoints(it) }
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
    }

    private fun tap(view: DifferencesView, rect: Rect) = tap(view, rect.exactCenterX(), rect.exactCenterY())

    @Test
    fun levelSetUpShowsBothPicturesPairedWithTheTutorialRing() {
        val activity = play()
        val top = activity.difViewTop
        val bottom = activity.difViewBottom
        // Both views share one main bitmap, while only the top view carries the difference layer.
        assertSame(top.imgMain, bottom.imgMain)
        assertNotNull("the top picture carries the differences layer", top.imgDif)
        assertSame(bottom, top.miroring)
        assertSame(top, bottom.miroring)
        // On the first level, the tutorial pulse sits on the rect that hintRect() returns.
        assertEquals("first level: tutorial pulse at a difference", AppContainer.prefs().hintRect(), top.anim_dif.bounds)
        assertNotNull(bottom.anim_tytor)
    }

    @Test
    fun aDifferenceIsMarkedOnBothAndCountedOnceAMissIsNot() {
        val activity = play()
        val top = activity.difViewTop
        val bottom = activity.difViewBottom
        val spot = spots()[0].rect
        // The hit area is extraRect when one is set, and the spot rect otherwise.
        val hitArea = spots()[0].extraRect ?: spot
        // Two pixels left of the hit area is a miss. The miss leaves a mark, so mTouch is cleared
        // before the hit one pixel inside, letting single() see only the hit.
        tap(top, hitArea.left - 2f, hitArea.exactCenterY())
        assertEquals("just outside the hit area", 0, AppContainer.prefs().foundSpotsCount())
        top.mTouch.clear()
        tap(top, hitArea.left + 1f, hitArea.exactCenterY())
        assertEquals(1, AppContainer.prefs().foundSpotsCount())
        assertTrue(top.mTouch.single().isRect)
        assertTrue(bottom.mTouch.single().isRect)

        // Tapping the already found spot again, on the other picture, adds neither a count nor a
        // mark.
        tap(bottom, spot)
        assertEquals("tapped twice, counted once", 1, AppContainer.prefs().foundSpotsCount())
        assertEquals(1, bottom.mTouch.size)

        // The test takes point (150, 150) as lying on no spot.
        tap(top, 150f, 150f)
        assertEquals(1, AppContainer.prefs().foundSpotsCount())
        assertFalse("the miss mark", top.mTouch.last().isRect)
        // A miss is marked only on the picture that was tapped.
        assertEquals(1, bottom.mTouch.size)
    }

    @Test
    fun allFoundCompletesTheLevelAndOpensTheWinScreen() {
        val activity = play()
        for (spot in spots()) tap(activity.difViewTop, spot.rect)
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(WinActivity::class.java.name, next!!.component!!.className)
        val gm = AppContainer.prefs()
        // One level is completed, the tutorial is flagged done, and one star per spot is stored
        // under star_count.
        assertEquals(1, gm.levelsCompleted())
        assertTrue(gm.isTutorialComplete())
        assertEquals(spots().size, gm.getInt("star_count", 0))
    }

    @Test
    fun zoomOnOnePictureMovesTheOther() {
        val activity = play()
        val top = activity.difViewTop
        val t = SystemClock.uptimeMillis()
        // Two taps 150 ms apart at the same point act as a double tap; 500 ms of looper time lets
        // the zoom settle.
        tap(top, 5f, 5f, t)
        tap(top, 5f, 5f, t + 150)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A scale X above 1.5 times minScale counts as zoomed. The bottom matrix must equal the
        // top one.
        assertTrue("zoomed", top.matrixValues[0] > top.minScale * 1.5f)
        assertEquals(top.imageMatrix, activity.difViewBottom.imageMatrix)
    }

    @Test
    fun aHintLandsOnAnUnfoundDifferenceAndIsUsedUp() {
        // With the tutorial done, hints are spent. Spot 0 is found first, so the hint should go to
        // spot 1.
        val activity = play(tutorialDone = true)
        val gm = AppContainer.prefs()
        tap(activity.difViewTop, spots()[0].rect)
        assertEquals(1, gm.hintCount())
        activity.binding.rewardView.performClick()
        assertEquals(spots()[1].rect, activity.difViewTop.anim_dif.bounds)
        assertEquals(spots()[1].rect, activity.difViewBottom.anim_dif.bounds)
        assertEquals(0, gm.hintCount())
        // At zero hints, the button text switches to the video offer.
        assertEquals(activity.getString(R.string.hint_video), activity.binding.rewardView.text.toString())

        activity.binding.rewardView.performClick()
        assertEquals("with none left the rewarded ad is offered instead", 0, gm.hintCount())
        // A watched rewarded ad posts its reward on the event bus: one hint more.
        ListenerRegistry.addPending(EventName.ADD_REWARDED, null)
        // The text hint_count formatted with 1 shows that the reward reached the screen.
        waitFor { activity.binding.rewardView.text.toString() == activity.getString(R.string.hint_count, 1) }
        assertEquals(1, gm.hintCount())
    }

    @Test
    fun fiveMissesBlockThePicturesUnderABlurWithACountdown() {
        val activity = play()
        // Five taps on the same missing point; the countdown is expected to start at 5.
        repeat(5) { tap(activity.difViewTop, 150f, 150f) }
        val overlay = activity.binding.backgroundOverlay
        waitFor { overlay.visibility == View.VISIBLE && activity.binding.countdownText.text == "5" }
        // skipDecal is set on the top view while the block lasts and is cleared on both views once
        // the overlay is gone.
        assertTrue(activity.difViewTop.skipDecal)
        waitFor { overlay.visibility == View.GONE }
        assertFalse(activity.difViewTop.skipDecal || activity.difViewBottom.skipDecal)
    }

    @Test
    fun aRecycledPictureIsReloadedKeepingTheZoom() {
        val activity = play()
        val top = activity.difViewTop
        // The scale of 3 set before the bitmap is recycled must survive the reload on both views.
        top.imageMatrix = Matrix().apply { setScale(3f, 3f) }
        val zoom = Matrix(top.imageMatrix)
        val old = top.imgMain!!
        // After recycling and invalidating, the wait ends when a new bitmap object is in place and
        // readyToReload is false again.
        old.recycle()
        top.invalidate()
        waitFor { top.imgMain.let { it != null && it !== old } && !activity.readyToReload }
        assertEquals(zoom, top.imageMatrix)
        assertEquals(zoom, activity.difViewBottom.imageMatrix)
    }

    @Test
    fun leftIdleTheHandPointsAtTheHintButton() {
        val activity = play(tutorialDone = true)
        assertEquals(View.INVISIBLE, activity.binding.tytorImage.visibility)
        // 31 s of looper time pass with no input; by then the hand image must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, activity.binding.tytorImage.visibility)
    }

    @Test
    fun inTheTutorialHintsAreNotUsedUp() {
        val activity = play()
        // During the tutorial, two clicks both point at spot 0 and leave the hint count at 1.
        activity.binding.rewardView.performClick()
        activity.binding.rewardView.performClick()
        assertEquals(spots()[0].rect, activity.difViewTop.anim_dif.bounds)
        assertEquals(1, AppContainer.prefs().hintCount())
    }

    @Test
    fun reportRestartOpensTheLevelAfresh() {
        val activity = play()
        activity.binding.reportButton.performClick()
        assertTrue(activity.isReporting)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4L)
        waitFor { shadowOf(activity).nextStartedActivity?.also { next ->
            assertEquals(PlayingActivity::class.java.name, next.component!!.className)
            // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK.
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        } != null }
        // isReporting returns to false once the restart is under way.
        waitFor { !activity.isReporting }
    }
}
