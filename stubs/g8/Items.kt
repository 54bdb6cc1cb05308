// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package g8

/** A list of items, h(). */
class f_2(private val items: List<Any?>) {
    fun h(): List<Any?> = items
}

/** An item carrying the value b. */
class a_2(@JvmField val b: Any?)
