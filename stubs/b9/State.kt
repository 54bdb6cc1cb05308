// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package b9

/** Maps a value with b. */
fun interface o_2 {
    fun b(value: Any?): Any?
}

/** State e with its value b; d takes the value on. */
class a_2(@JvmField val e: Entry, private val onValue: (Any?) -> Unit) {
    class Entry(@JvmField val b: Any?)

    fun d(value: Any?) = onValue(value)
}
