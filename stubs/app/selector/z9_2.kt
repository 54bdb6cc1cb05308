// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package app.selector

/** Holds the test b. */
class z9_2(@JvmField val b: Test) {
    fun interface Test {
        fun a(item: aa.h_2): Boolean
    }
}
