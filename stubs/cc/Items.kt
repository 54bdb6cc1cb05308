// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package cc

class c_2

/** Serialization error with its code. */
class j_2(message: String, val code: Int) : IllegalStateException(message)
