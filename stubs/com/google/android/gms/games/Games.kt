// Stand-in for Google Play Games (com.google.android.gms:play-services-games, not served): a leaderboards
// client that keeps each submitted score in memory, logs it, and gives the intent that opens a leaderboard.
package com.google.android.gms.games

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Games {
    /** Submitted scores: leaderboard id to the scores, in order. */
    val scores = HashMap<String, MutableList<Long>>()

    @JvmStatic
    fun getLeaderboardsClient(activity: Activity, account: GoogleSignInAccount) = LeaderboardsClient(account)
}

class LeaderboardsClient internal constructor(val account: GoogleSignInAccount) {
    fun submitScore(leaderboardId: String, score: Long) {
        synchronized(Games.scores) { Games.scores.getOrPut(leaderboardId) { mutableListOf() }.add(score) }
        println("leaderboard $leaderboardId: score $score submitted for ${account.displayName}")
    }

    fun getLeaderboardIntent(leaderboardId: String): Task<Intent> =
        Tasks.forResult(Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra("leaderboardId", leaderboardId))
}
