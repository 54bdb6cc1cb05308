// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth). There is no Google account on this
// host: nobody is signed in and a silent sign-in fails with SIGN_IN_REQUIRED, unless a run or a test sets
// `GoogleSignIn.account` (the account the device would sign in with); then silent sign-in and the sign-in
// result give that account.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The account the device signs in with; null means no account. */
    @JvmStatic
    var account: GoogleSignInAccount? = null
    private var lastSignedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedIn

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, vararg scopes: Scope): Boolean =
        account != null && scopes.all { it in account.grantedScopes }

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    internal fun signIn(options: GoogleSignInOptions): GoogleSignInAccount? =
        account?.let { GoogleSignInAccount(it.displayName, it.grantedScopes + options.scopeArray) }
            ?.also { lastSignedIn = it }
}

class GoogleSignInClient internal constructor(val options: GoogleSignInOptions) {
    fun silentSignIn(): Task<GoogleSignInAccount> {
        val signedIn = GoogleSignIn.signIn(options)
        return if (signedIn != null) Tasks.forResult(signedIn)
        else Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
    }

    fun getSignInIntent(): Intent = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

class GoogleSignInAccount(val displayName: String?, val grantedScopes: Set<Scope> = emptySet())

class GoogleSignInOptions private constructor(val scopeArray: Array<Scope>) {
    class Builder(options: GoogleSignInOptions) {
        private val scopes = options.scopeArray.toMutableList()
        fun requestScopes(scope: Scope, vararg more: Scope) = apply { scopes += scope; scopes += more }
        fun build() = GoogleSignInOptions(scopes.toTypedArray())
    }

    companion object {
        @JvmField
        val DEFAULT_GAMES_SIGN_IN = GoogleSignInOptions(arrayOf(Scope("https://www.googleapis.com/auth/games_lite")))
    }
}

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?) {
    val isSuccess: Boolean get() = signInAccount != null
}
