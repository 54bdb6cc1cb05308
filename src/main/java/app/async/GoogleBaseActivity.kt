/*
 * Base activity that wires ads, no-ads billing and games sign-in into its subclasses. onCreate
 * initialises the ad manager and, once the tutorial is complete, creates the billing and sign-in
 * objects in AppContainer. onResume resumes music and starts a delayed silent sign-in on ioScope.
 * onActivityResult completes an interactive sign-in from the returned intent, and onDestroy
 * cancels ioScope so that pending sign-in work ends with the activity.
 */
package app.async

import android.content.Intent
import android.os.Bundle
import trbr.mrdr.basegame.UI.Activities.BaseActivity
import app.billing.GamesSignIn
import app.container.AppContainer
import app.levels.NoAdsBilling
import app.logging.AppLog
import com.google.android.gms.auth.api.Auth
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class GoogleBaseActivity: BaseActivity() {
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // While gamesSignIn is null, which holds until the tutorial is complete here, results are
        // passed to super and otherwise ignored.
        AppContainer.gamesSignIn?.run {
            when (requestCode) {
                signInRequestCode -> {
                    // A null intent yields a null result and is treated as not connected.
                    val googleSignInResult = intent?.run(Auth.GoogleSignInApi::getSignInResultFromIntent)
                    val googleSignInAccount = googleSignInResult?.signInAccount
                    val connected = googleSignInResult?.isSuccess == true

                    // onSignedIn runs only when the result is successful and also carries an
                    // account; otherwise nothing happens.
                    if (connected && googleSignInAccount != null) {
                        onSignedIn(googleSignInAccount)
                    }
                }

                // A leaderboard result is only logged.
                leaderboardRequestCode -> AppLog.log("RC_LEADERBOARD_UI")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContainer.adsManager.init(this)
        if (AppContainer.prefs().isTutorialComplete()) {
            AppContainer.noAdsBilling = NoAdsBilling()
            AppContainer.gamesSignIn = GamesSignIn(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a silent sign-in that is still waiting in its two-second delay.
        ioScope.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        AppContainer.soundManager?.playMusic()
        // Uses the same tutorial check as onCreate, so sign-in is never attempted before
        // gamesSignIn could exist.
        if (AppContainer.prefs().isTutorialComplete()) {
            ioScope.launch {
                silentSignIn()
            }
        }
    }
}
