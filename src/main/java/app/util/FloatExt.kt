/*
 * Rounds a Float to the nearest Int; ties go up, so 2.5 gives 3.
 */
package app.util

import kotlin.math.roundToInt

fun Float.toRoundedInt(): Int = roundToInt()
