// Stand-in for a renamed DivKit internal: removes the registry records a matcher selects.
package app.actions

import app.registry.RecordRegistry
import app.stored.KeyMatcher

class RemoveMatchingAction(
    val registry: RecordRegistry,
    val matcher: KeyMatcher,
    val removedIds: MutableSet<String>
) : Runnable {
    override fun run() {
        val ids = registry.cache.keys.filter { matcher.matches(it as String) }
        ids.forEach { registry.cache.remove(it) }
        removedIds.addAll(ids.map { it as String })
    }
}
