// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package fc

/** Enum serializer: its values (c) and its descriptor once built (d). */
class b0_2(@JvmField val c: Array<Enum<*>>, @JvmField var d: dc.g_2?)

/** Descriptor of an enum, built element by element with j. */
class a0_2(val serialName: String, val size: Int) : dc.g_2 {
    private val names = ArrayList<String>()
    fun j(name: String, optional: Boolean) {
        names.add(name)
    }
    override fun d(): Int = names.size
    override fun e(index: Int): String = names[index]
    override fun f(index: Int): List<Any?> = emptyList()
}

/** Holder of a serializer factory c. */
class q_2(@JvmField val c: (pb.c_2) -> Any?)

/** Wraps a serializer. */
class k_2(val serializer: cc.c_2)
