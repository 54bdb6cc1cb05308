// Stand-in for Firebase Messaging's token step (com.google.firebase:firebase-messaging), a runnable the shrinker put
// under this name: run on the messaging executor, it completes the task source with the push token.
package androidx.core.content.res

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

class a_2(val kind: Int, private val messaging: Any, private val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        try {
            source.setResult(Tasks.await((messaging as FirebaseMessaging).getToken()))
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
