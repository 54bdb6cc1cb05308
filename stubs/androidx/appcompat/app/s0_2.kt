// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper and app.levels.TaskFunction (shrinker-merged classes) name. Stands in for an appcompat delegate type.
package androidx.appcompat.app

class s0_2 {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null
}
