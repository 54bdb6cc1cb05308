/*
 * Checks isDailyBonusDue. It is false before the tutorial flag and true after it while no bonus is
 * recorded. It turns false right after a bonus is taken and true again once that time is a full
 * day back.
 */
package app.billing

import app.container.AppContainer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsBaseTest {
    @Test
    fun dailyBonusIsDueOncePerCalendarDayAfterTheTutorial() {
        val prefs = AppContainer.prefs()
        assertFalse(prefs.isDailyBonusDue())

        prefs.putBoolean("tytorIsComplete", true)
        prefs.isTutorialComplete()
        assertTrue(prefs.isDailyBonusDue())

        prefs.editor.putLong("lastTimeGettingDailyBonus", System.currentTimeMillis()).apply()
        assertFalse(prefs.isDailyBonusDue())

        // 24 * 3600 * 1000L is 86,400,000 ms, one day; the L makes the product a Long for putLong.
        prefs.editor.putLong("lastTimeGettingDailyBonus", System.currentTimeMillis() - 24 * 3600 * 1000L).apply()
        assertTrue(prefs.isDailyBonusDue())
    }
}
