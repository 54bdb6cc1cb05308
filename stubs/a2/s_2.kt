// Stand-in for a library internal that the shrinker renamed and merged into app.levels.TaskFunction
// (a sink for a decoded value). Only the member TaskFunction uses.
package a2

object s_2 {
    /** The value handed on last. */
    var last: Any? = null

    @JvmStatic
    fun y(value: Any?) {
        last = value
    }
}
