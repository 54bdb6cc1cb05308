/*
 * Wraps either a list node or a map node and forwards hashing and JSON conversion to it, choosing
 * the wrapped node through an exhaustive when over the two sealed subclasses.
 */
package app.selector

import app.serialization.JsonConvertible
import org.json.JSONObject

sealed class CachedHashNode : JsonConvertible {
    /**
     * Stays null until computeHash first runs, after which computeHash returns this stored value
     * without hashing the wrapped node again.
     */
    @JvmField
    var hashValue: Int? = null

    // Hash of the concrete class plus the wrapped node's hash, computed once and cached.
    fun computeHash(): Int =
        hashValue ?: run {
            val base = this::class.hashCode()
            val child = when (this) {
                is ListNode -> node.computeHash()
                is MapNode -> node.computeHash()
            }
            (base + child).also { hashValue = it }
        }

    override fun toJson(): JSONObject =
        when (this) {
            is ListNode -> node.toJson()
            is MapNode -> node.toJson()
        }

    companion object {
        @JvmField
        val factory: NodeFactory = NodeFactory(21, 0)
    }
}
