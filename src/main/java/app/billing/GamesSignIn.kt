/*
 * Holds the signed-in Play Games account and opens the leaderboard screen. onSignedIn stores the
 * account, logs the player's display name and queues a pending GS_SIGN_IN event with no payload.
 * showLeaderboards does nothing until an account is stored. After that, it asks the leaderboards
 * client for the intent of R.string.leaderboard_id and hands the result to ActivityResultListener.
 */
package app.billing

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import free.puzzle.game.spot.the.difference.R
import app.async.GoogleBaseActivity
import app.core.EventName
import app.core.ListenerRegistry
import app.logging.Log

class GamesSignIn(activity: Activity) {
    val signInRequestCode = 9000
    val leaderboardRequestCode = 9004
    val signInOptions: GoogleSignInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
    var account: GoogleSignInAccount? = null

    init {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(signInOptions).build())
    }
    fun showLeaderboards(activity: GoogleBaseActivity) {
        if (account == null) return
        val client = Games.getLeaderboardsClient(activity, account!!)
        val intentTask = client.getLeaderboardIntent(activity.getString(R.string.leaderboard_id))
        // Only success is handled, so if the intent request fails, nothing is shown or logged
        // here.
        intentTask.addOnSuccessListener(ActivityResultListener(activity,this))
    }


    fun onSignedIn(account: GoogleSignInAccount) {
        this.account = account
        Log.debug("player include '${account.displayName}'")
        ListenerRegistry.addPending(EventName.GS_SIGN_IN, null)
    }

}
