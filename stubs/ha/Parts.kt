// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package ha

interface b_2

/** Several parts as one. */
class a_2(val parts: Array<b_2>) : b_2
