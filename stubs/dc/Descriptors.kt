// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package dc

/** A serial descriptor: element count, element names, element annotations. */
interface g_2 {
    fun d(): Int
    fun e(index: Int): String
    fun f(index: Int): List<Any?>
}

/** The kind of a descriptor. */
class o_2 private constructor(val name: String) {
    companion object {
        /** The enum kind. */
        @JvmField
        val d = o_2("ENUM")
    }
}
