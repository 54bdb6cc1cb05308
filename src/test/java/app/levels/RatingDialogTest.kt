/*
 * Checks the rating prompt on WinActivity. With numOfAccess one below RATE_AFTER, building the
 * screen shows an AlertDialog with a rating bar. OK sets the disabled flag and, at five stars,
 * logs custom_review and opens the store page; with three stars it only records. Never also sets
 * disabled, while Not now leaves it off and resets numOfAccess to 0. The preferences are read
 * directly from the file named after the package.
 */
package app.levels

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.RatingBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvotor.s5differences.UI.Activities.WinActivity
import free.puzzle.game.spot.the.difference.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** The fifth win screen asks for a rating. */
    private fun askedOnWinScreen(): Pair<WinActivity, AlertDialog> {
        // One below RATE_AFTER, so building the screen reaches the threshold and the dialog shows.
        prefs.edit().putInt("numOfAccess", WinActivity.RATE_AFTER - 1).commit()
        val win = Robolectric.buildActivity(WinActivity::class.java).setup().get()
        // Robolectric keeps the last AlertDialog shown; the cast expects the framework
        // AlertDialog, not the appcompat one.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return win to dialog
    }

    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        // Idling lets the work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun okWithFourOrFiveStarsTurnsThePromptOffAndOpensTheStorePage() {
        val (win, dialog) = askedOnWinScreen()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(prefs.getBoolean("disabled", false))
        // The store page URL is built from the app's package name.
        assertEquals(
            "https://play.google.com/store/apps/details?id=${app.packageName}",
            shadowOf(win).nextStartedActivity.dataString
        )
        val review = FirebaseAnalytics.getInstance(app).events.last { it.first == "custom_review" }
        assertEquals(5, review.second!!.getInt("stars"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun okWithFewerStarsOnlyRecordsTheRating() {
        val (win, dialog) = askedOnWinScreen()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(prefs.getBoolean("disabled", false))
        assertNull(shadowOf(win).nextStartedActivity)
    }

    @Test
    fun neverTurnsThePromptOffAndNotNowAsksAgainLater() {
        val (_, never) = askedOnWinScreen()
        never.press(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(prefs.getBoolean("disabled", false))

        // Clears disabled so that the second screen asks again.
        prefs.edit().putBoolean("disabled", false).commit()
        val (_, notNow) = askedOnWinScreen()
        notNow.press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(prefs.getBoolean("disabled", false))
        // Not now resets the access count to 0, so the count toward RATE_AFTER starts over.
        assertEquals(0, prefs.getInt("numOfAccess", -1))
    }
}
