// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package rb

/** Builder block of an enum descriptor; adds nothing. */
class j_2(val serializer: fc.b0_2, val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {}
}
