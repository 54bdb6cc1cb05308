// Stand-in for the Play Games SDK's sign-in check that runs on every activity resume. There is no Play Games
// service here; it counts the checks, so a run or a test can see that a resume made one.
package ld

class GoogleSignInCoroutine {
    suspend fun run() {
        synchronized(GoogleSignInCoroutine::class.java) { checks++ }
    }

    companion object {
        @JvmStatic
        var checks = 0
    }
}
