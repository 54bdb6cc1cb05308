/*
 * Waits two seconds, then tries to restore games sign-in without UI. If the last signed-in account
 * already holds every requested scope, it is used directly; otherwise a silent sign-in is
 * requested and its result goes to SilentSignInListener.
 */
package app.async

import app.container.AppContainer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.delay
import app.billing.SilentSignInListener

suspend fun GoogleBaseActivity.silentSignIn() {
    delay(2000)
    with (AppContainer) {
        // Does nothing when gamesSignIn has not been created.
        gamesSignIn?.run {
            val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this@silentSignIn)

            // A null account fails this check and falls through to the silent sign-in request.
            if (GoogleSignIn.hasPermissions(googleSignInAccount, *signInOptions.scopeArray)) {
                googleSignInAccount?.run(::onSignedIn)
            } else {
                GoogleSignIn.getClient(this@silentSignIn, signInOptions)
                    .silentSignIn().addOnCompleteListener(this@silentSignIn, SilentSignInListener(this))
            }
        }
    }
}
