// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package androidx.lifecycle

/** Holds the callback f. */
class v0_2(@JvmField val f: (f8.i_2) -> Any?)
