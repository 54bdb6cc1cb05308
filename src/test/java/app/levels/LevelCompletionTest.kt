package app.levels

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.callbacks.CompletionCallback
import app.container.AppContainer
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.games.Games
import com.google.firebase.analytics.FirebaseAnalytics
import free.puzzle.game.spot.the.difference.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelCompletionTest {
    @Test
    fun signedInPlayerCompletingTheFirstLevelSendsItsEventsAndTheStarsScore() {
        val prefs = AppContainer.prefs()
        prefs.putBoolean("tytorIsComplete", true)
        prefs.putInt(2, "star_count")
        GoogleSignIn.account = GoogleSignInAccount("Player")
        val activity = Robolectric.buildActivity(PurchaseTestActivity::class.java).setup().get()
        val signIn = AppContainer.gamesSignIn!!
        // The sign-in screen answers.
        val request = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
        activity.startActivityForResult(request, signIn.signInRequestCode)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        assertEquals("Player", signIn.account?.displayName)

        prefs.completeLevel(3, object : CompletionCallback {
            override fun onFinished(e: Exception?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        val app = RuntimeEnvironment.getApplication()
        val firebase = FirebaseAnalytics.getInstance(app).events
        assertTrue(firebase.any { it.first == "level_complete" && it.second?.getInt("id") == 1 })
        assertTrue(firebase.any { it.first == "level_complete1" })
        assertTrue(AppsFlyerLib.getInstance().logged.any { it.first == "af_tutorial_completion" })
        assertTrue("fb_mobile_tutorial_completion" in AppEventsLogger.logged)
        assertEquals(listOf(5L), Games.scores[app.getString(R.string.leaderboard_id)])
    }

    @Test
    fun interstitialFrequencyFollowsTheLevelCount() {
        val prefs = AppContainer.prefs()
        fun neededAt(level: Int, current: Boolean = false): Boolean {
            prefs.putInt(level, "levelsCompleted")
            return DialogHost.interstitialNeeded(current, false)
        }
        // Never up to level 8, then every third level, every second from 40, every level from 500.
        assertFalse(neededAt(6))
        assertTrue(neededAt(9))
        assertFalse(neededAt(10))
        assertFalse(neededAt(41))
        assertTrue(neededAt(42))
        assertTrue(neededAt(501))
        // For the current level, every level from 20.
        assertFalse(neededAt(19, current = true))
        assertTrue(neededAt(23, current = true))
        // The locker shown counts the pending level.
        prefs.putInt(8, "levelsCompleted")
        assertTrue(DialogHost.interstitialNeeded(false, true))
    }
}
