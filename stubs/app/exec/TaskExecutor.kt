// Stand-in for a renamed Firebase internal: an executor that runs tasks on the calling thread.
package app.exec

import java.util.concurrent.Executor

class TaskExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
