// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package gc

class b_2

/** Alternative JSON names of an element. */
interface t {
    fun names(): Array<String>
}
