/*
 * Covers the 10-difference game screen, where one image is split between the top and bottom
 * pictures. Each test enables hasMode10D, reloads the prefs, builds PlayingActivity2 and waits for
 * both views' imgMain. It then checks picture heights, spot taps and the win screen, the scale the
 * pictures take when sizes arrive late, or the split of an odd-height image. Native graphics mode
 * gives bitmaps and matrices real sizes and values.
 */
package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.billing.AppPrefsBase
import app.container.AppContainer
import free.puzzle.game.spot.the.difference.R
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.max
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayingActivity2Test {
    /**
     * Advances the main looper clock by clockStepMs each round while real time passes for
     * background work, and fails after 10 s. A step of 0 runs only the tasks already due, without
     * moving the clock.
     */
    private fun waitFor(clockStepMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs))
            Thread.sleep(20)
        }
    }

    @Test
    fun oneImageGivesBothPicturesAndEachFoundDifferenceIsMarkedOnBoth() {
        val gm = AppContainer.prefs()
        gm.putBoolean("hasMode10D", true)
        gm.reload(false, null)
        val activity = Robolectric.buildActivity(PlayingActivity2::class.java).setup().get()
        val top = activity.difViewTop
        val bottom = activity.difViewBottom
        waitFor { top.imgMain != null && bottom.imgMain != null }
        // Each half is 460 pixels tall, so the bundled image is 920 pixels tall.
        assertEquals("each view shows one half of the bundled image", 460, top.imgMain!!.height)
        assertEquals(460, bottom.imgMain!!.height)
        // Each view holds its own bitmap, unlike the classic screen, where both views share one.
        assertNotSame(top.imgMain, bottom.imgMain)

        val spots = gm.levels10D.currentLevel!!.spotsCalculated
        assertEquals(10, spots.size)
        spots.forEachIndexed { i, spot ->
            val p = floatArrayOf(spot.rect.exactCenterX(), spot.rect.exactCenterY()).also { bottom.imageMatrix.mapPoints(it) }
            val t = SystemClock.uptimeMillis()
            bottom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
            bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
            // 400 ms of looper time lets the tap be handled before the count is read, so each tap
            // must raise the count by exactly one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            assertEquals(i + 1, gm.foundSpotsCount())
        }
        // Taps on the bottom picture also leave rect marks on the top picture, and the bottom view
        // holds ten marks.
        assertTrue(top.mTouch.all { it.isRect } && bottom.mTouch.size == 10)
        // After the tenth find, the tenth star has the R.drawable.star background.
        val star = activity.binding.starInput.getChildAt(9).background
        assertEquals(R.drawable.star, shadowOf(star).createdFromResId)
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("all ten found: the 10D win screen", WinActivity2::class.java.name, next!!.component!!.className)
    }

    @Test
    fun picturesSetBeforeTheViewsTakeTheirSizeCoverTheFinalSizeInStep() {
        val gm = AppContainer.prefs()
        gm.putBoolean("hasMode10D", true)
        gm.reload(false, null)
        val controller = Robolectric.buildActivity(PlayingActivity2::class.java).create()
        // A frame waits for the clock: the first layout comes with the first step, the resize with the
        // next, and the clock stands still until both images are set.
        ShadowChoreographer.setPaused(true)
        val activity = controller.start().resume().visible().get()
        // One frame delay of looper time runs the first layout while the choreographer stays
        // paused.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        val top = activity.difViewTop
        val bottom = activity.difViewBottom
        waitFor(0) { top.imgMain != null && bottom.imgMain != null }
        // A height of 0 shows that the images were set before the bottom view received its final
        // size.
        assertEquals("the lower view has its first-layout height", 0, bottom.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(top.height, bottom.height)
        // The cover scale is the larger of the two ratios of view size to the 800 × 460 half
        // picture. For example, a 1600 × 690 view gives max(2, 1.5) = 2.
        val cover = max(top.width / 800f, top.height / 460f)
        assertEquals("the picture covers the final size", cover, top.matrixValues[Matrix.MSCALE_X], 0.001f)
        assertEquals("the scale that the picture starts at", cover, top.startScale, 0.001f)
        // Every matrix value of the two views must match within 0.001.
        assertArrayEquals("both pictures in step", top.matrixValues, bottom.matrixValues, 0.001f)
    }

    @Test
    fun anImageOfOddHeightIsSplitIntoBothPictures() {
        val gm = AppContainer.prefs()
        gm.putBoolean("hasMode10D", true)
        gm.reload(false, null)
        val levels = gm.levels10D
        // One round of load, release and free completes level 301, so the current level becomes
        // 302.
        runBlocking { levels.loadCurrentLevel() }
        var done = false
        levels.releaseLevelsAsync(false) { done = true }
        waitFor { done }
        runBlocking { levels.freeLevels(false) }
        // 302's image is not bundled; its stored copy has an odd height.
        FileOutputStream(AppPrefsBase.getFilePath(gm, "302.jpg")).use {
            // Writes an 800 × 921 JPEG to level 302's file path. 921 cannot be split into equal
            // halves, so the check is only that the two heights add back to 921, such as 461 and
            // 460.
            Bitmap.createBitmap(800, 921, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        val activity = Robolectric.buildActivity(PlayingActivity2::class.java).setup().get()
        waitFor { activity.difViewTop.imgMain != null && activity.difViewBottom.imgMain != null }
        assertEquals(302, levels.currentLevel!!.id)
        assertEquals(921, activity.difViewTop.imgMain!!.height + activity.difViewBottom.imgMain!!.height)
    }
}
