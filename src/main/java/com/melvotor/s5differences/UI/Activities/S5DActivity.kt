/*
 * Game activity that, once the tutorial is complete, creates the no-ads billing and Games sign-in
 * helpers, stores them on AppContainer, and tries a silent Google sign-in on each resume. Results
 * from the interactive sign-in and leaderboard screens come back through onActivityResult. They
 * are matched against request codes held by that same helper, and both sign-in paths end in
 * helper.onSignedIn with an account.
 */
package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing.GamesSignIn
import app.container.AppContainer
import app.levels.NoAdsBilling
import app.logging.AppLog
import app.billing.SilentSignInListener
import trbr.mrdr.basegame.UI.Activities.BaseActivity

/**
 * Activity com login Google e retorno do Leaderboard
 */
class S5DActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Nothing happens when the helper was never created, which is the case until the tutorial
        // is complete.
        AppContainer.gamesSignIn?.let { helper ->
            when (requestCode) {
                helper.signInRequestCode -> { // Google Sign-In
                    val result = intent?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
                    val account = result?.signInAccount
                    // A missing intent gives a null result and so a null account, so the helper is
                    // told only about a successful sign-in that carried an account.
                    if (result?.isSuccess == false || account == null) return@let
                    helper.onSignedIn(account!!)
                }

                helper.leaderboardRequestCode -> { // RC_LEADERBOARD_UI
                    AppLog.log("RC_LEADERBOARD_UI")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inicializa Google Play Games e Sign-In somente se a configuração permitir
        if (AppContainer.prefs().isTutorialComplete()) {
            // Created only after the tutorial; onResume and onActivityResult read these helpers
            // back from AppContainer.
            val gsc = NoAdsBilling()
            AppContainer.noAdsBilling = gsc


            AppContainer.gamesSignIn = GamesSignIn(this)


        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancels the IO scope inherited from BaseActivity, so a silent sign-in still waiting on
        // its delay from onResume is dropped with the activity.
        ioScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        AppContainer.activeService?.resume()

        // Silent sign-in
        if (AppContainer.prefs().isTutorialComplete()) {
            ioScope.launch {
                // The sign-in check starts two seconds after resume rather than at once.
                delay(2000)
                AppContainer.gamesSignIn?.let { helper ->
                    val account = GoogleSignIn.getLastSignedInAccount(this@S5DActivity)
                    // If the last account already holds every scope the helper asks for, it is
                    // reused directly; otherwise a silent sign-in request is sent and its result
                    // goes to SilentSignInListener, tied to this activity.
                    if (GoogleSignIn.hasPermissions(account, *helper.signInOptions.scopeArray)) {
                        account?.let { helper.onSignedIn(it) }
                    } else {
                        val signInClient = GoogleSignIn.getClient(this@S5DActivity, helper.signInOptions)
                        signInClient.silentSignIn().addOnCompleteListener(this@S5DActivity, SilentSignInListener(helper))
                    }
                }
            }
        }
    }

}
