// Stand-in for a renamed Firebase internal: a task continuation that hands the task's result on.
package app.selector

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ResultContinuation(val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? = task.result
}
