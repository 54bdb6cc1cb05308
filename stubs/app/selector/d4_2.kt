// Stand-in for Firebase Remote Config's small task steps (com.google.firebase:firebase-config), merged by the
// shrinker under this name: 26 ends the "put defaults" task, 27 turns a finished fetch into the next step's input.
package app.selector

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class d4_2(val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}
