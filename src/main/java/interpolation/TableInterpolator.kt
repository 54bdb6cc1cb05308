/*
 * Maps an animation fraction onto a table of values spread evenly over [0, 1], returning 0 at or
 * below 0 and 1 at or above 1. Both mode branches do the same segment lookup, and values needs at
 * least two entries.
 */
package interpolation

import android.view.animation.Interpolator
import kotlin.math.min
import mathutils.InterpolationMath

abstract class TableInterpolator(@JvmField val values: FloatArray, @JvmField val mode: Int) : Interpolator {
    @JvmField
    val step: Float

    companion object {
        private const val MODE_LINEAR = 0
    }

    init {
        // Width of one table segment: with five values, step is 1 / 4 = 0.25.
        this.step = 1.0f / (values.size - 1).toFloat()
    }

    final override fun getInterpolation(input: Float): Float {
        return when (mode) {
            MODE_LINEAR -> {
                when {
                    input <= 0f -> 0f
                    input >= 1f -> 1f
                    else -> {
                        // Calculate corresponding segment
                        val position = input * (values.size - 1)
                        // With five values and input 0.6, position 2.4 gives index 2 and value
                        // (0.6 - 0.5) / 0.25 = 0.4, so values[3], values[2] and 0.4 go to
                        // InterpolationMath.interpolate; the min keeps index + 1 inside the array.
                        val index = min(position.toInt(), values.size - 2)
                        val value = (input - index * step) / step
                        InterpolationMath.interpolate(values[index + 1], values[index], value, values[index])
                    }
                }
            }
            else -> {
                if (input <= 0f) 0f
                else if (input >= 1f) 1f
                else {
                    // Interpolate between the two table values around the input
                    val index = min((input * (values.size - 1)).toInt(), values.size - 2)
                    val value = (input - index * step) / step
                    InterpolationMath.interpolate(values[index + 1], values[index], value, values[index])
                }
            }
        }
    }
}
