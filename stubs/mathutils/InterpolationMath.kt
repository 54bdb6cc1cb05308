// Stand-in for a renamed library internal (the lookup-table step of androidx.interpolator): the linear step
// between two neighbouring table values, as TableInterpolator calls it.
package mathutils

object InterpolationMath {
    fun interpolate(a: Float, b: Float, t: Float, c: Float): Float = c + t * (a - b)
}
