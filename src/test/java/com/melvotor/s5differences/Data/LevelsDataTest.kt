/*
 * Checks how LevelsData finds spots in a level's mask image and answers taps, using Robolectric's
 * native graphics so the bitmaps hold real pixels. One test uses bundled level 101's mask. The
 * other writes its own mask with a 50×50 and a 15×15 red square into app storage and expects only
 * the larger square to count as a spot.
 */
package com.melvotor.s5differences.Data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import app.billing.AppPrefsBase
import app.container.AppContainer
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelsDataTest {

    @Test
    fun spotsFromTheBundledMaskAndTaps() = runBlocking {
        val level = LevelsData(101, 1, "101-a.jpg", "101-a.png")
        // init reads the mask and fills spotsCalculated, returning true on success.
        assertTrue(level.init())
        assertEquals(5, level.spotsCalculated.size)

        assertFalse("miss", level.check(PointF(150f, 150f)))
        // A hit marks the spot solved and sets the last rect around it.
        assertTrue("hit", level.check(PointF(55f, 55f)))
        assertTrue(level.getLastRect().contains(55, 55))
        assertTrue(level.spotsCalculated.any { it.solved })
        // After the hit, the hint rect points at another spot that is still unsolved.
        assertFalse("a hint shows an unsolved spot", level.getHintRect().contains(55, 55))
    }

    @Test
    fun aTooSmallGroupIsNoSpot() = runBlocking {
        val mask = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.RED }
        Canvas(mask).apply {
            // Rect(10, 10, 60, 60) is 50×50 px; Rect(150, 20, 165, 35) is 15×15 px.
            drawRect(Rect(10, 10, 60, 60), paint)
            drawRect(Rect(150, 20, 165, 35), paint)
        }
        val path = AppPrefsBase.getFilePath(AppContainer.prefs(), "77-small.png")
        // The mask is saved as a lossless PNG under the png name that LevelsData reads.
        FileOutputStream(path).use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val level = LevelsData(77, 1, "77-small.jpg", "77-small.png")
        assertTrue(level.init())
        assertEquals(1, level.spotsCalculated.size)
        assertTrue(level.check(PointF(30f, 30f)))
        // A tap at the small square's centre, (157, 27), hits nothing.
        assertFalse(level.check(PointF(157f, 27f)))
    }
}
