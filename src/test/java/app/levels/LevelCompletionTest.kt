/*
 * Plays a signed-in player's first level completion from end to end. It sets the tutorial flag and
 * a star count and gives GoogleSignIn an account. It then delivers a sign-in result for the
 * request code the app's gamesSignIn uses, and runs completeLevel. After the level store's scope
 * and the main looper are drained, it checks the Firebase, AppsFlyer and Facebook events and the
 * leaderboard score. Before each test levels.server is set to an empty temp folder, and after it
 * the property is cleared.
 */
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import java.nio.file.Files
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelCompletionTest {
    @Before
    fun localServers() {
        // The game's servers are the local stand-in, serving an empty folder.
        System.setProperty("levels.server", Files.createTempDirectory("servers").toString())
    }

    @After
    fun noServers() {
        System.clearProperty("levels.server")
    }

    @Test
    fun signedInPlayerCompletingTheFirstLevelSendsItsEventsAndTheStarsScore() {
        val prefs = AppContainer.prefs()
        prefs.putBoolean("tytorIsComplete", true)
        // The leaderboard is expected to receive 5 after completeLevel(3, ...), matching these 2
        // stars plus 3.
        prefs.putInt(2, "star_count")
        GoogleSignIn.account = GoogleSignInAccount("Player")
        val screen = Robolectric.buildActivity(PurchaseTestActivity::class.java).setup()
        val activity = screen.get()
        val signIn = AppContainer.gamesSignIn!!
        // The sign-in screen answers.
        val request = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
        // The request code must be the one signIn checks, or the result delivered next would not
        // reach it.
        activity.startActivityForResult(request, signIn.signInRequestCode)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        assertEquals("Player", signIn.account?.displayName)

        prefs.completeLevel(3, object : CompletionCallback {
            override fun onFinished(e: Exception?) {}
        })
        // The level store's own work (one thread, in order) is done before the next test.
        runBlocking { prefs.classicLevels.scope.launch {}.join() }
        shadowOf(Looper.getMainLooper()).idle()

        val app = RuntimeEnvironment.getApplication()
        val firebase = FirebaseAnalytics.getInstance(app).events
        assertTrue(firebase.any { it.first == "level_complete" && it.second?.getInt("id") == 1 })
        assertTrue(firebase.any { it.first == "level_complete1" })
        // The first completion also counts as the tutorial completion for AppsFlyer and Facebook.
        assertTrue(AppsFlyerLib.getInstance().logged.any { it.first == "af_tutorial_completion" })
        assertTrue("fb_mobile_tutorial_completion" in AppEventsLogger.logged)
        assertEquals(listOf(5L), Games.scores[app.getString(R.string.leaderboard_id)])
        screen.destroy()
    }
}
