// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package app.levels

import kotlinx.coroutines.CoroutineScope

/** Owner of a task run by TaskCoroutine. */
interface TaskOwner

/** Runs the block of [owner] in a coroutine. */
class TaskCoroutine(val owner: TaskOwner, val block: () -> Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}

/** Builds a descriptor of [name] and [kind] from [elements]; [builder] may add more. */
object DescriptorFactory {
    fun build(name: String, kind: dc.o_2, elements: Array<dc.g_2>, builder: (Any?) -> Unit): dc.g_2 {
        val descriptor = fc.a0_2(name, elements.size)
        builder(descriptor)
        return descriptor
    }
}
