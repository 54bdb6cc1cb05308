package app.billing

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.logging.Log

/** The end of a silent sign-in: a signed-in account goes to GamesSignIn; a failure is only logged. */
class SilentSignInListener(private val signIn: GamesSignIn) : OnCompleteListener<GoogleSignInAccount> {
    override fun onComplete(task: Task<GoogleSignInAccount>) {
        val account = if (task.isSuccessful) task.result else null
        if (account != null) signIn.onSignedIn(account) else Log.debug("silent sign-in failed: ${task.exception}")
    }
}
