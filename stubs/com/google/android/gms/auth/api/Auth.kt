// Stand-in for Google Sign-In's Auth entry point (com.google.android.gms:play-services-auth): the sign-in
// result of a finished sign-in screen; with the GoogleSignIn stand-in's account set, it is that account.
package com.google.android.gms.auth.api

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult

object Auth {
    @JvmField
    val GoogleSignInApi = SignInApi()

    class SignInApi internal constructor() {
        fun getSignInResultFromIntent(intent: Intent): GoogleSignInResult? =
            GoogleSignInResult(GoogleSignIn.signIn(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN))
    }
}
