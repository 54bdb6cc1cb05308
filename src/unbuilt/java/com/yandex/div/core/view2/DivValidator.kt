/*
 * Checks a div tree for grids whose items can be placed without overlap and fill a complete
 * rectangle; every other kind of div passes. visit for Div.Grid simulates placement with one
 * counter per column holding the rows still occupied, and toIntClamped turns evaluated Long
 * expressions into Int without wraparound.
 */
package com.yandex.div.core.view2

import android.support.v4.media.session.b_2
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import kotlin.math.max

class DivValidator : DivVisitor<Boolean>() {

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean {
        return true
    }

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnsCount = data.value.columnCount.evaluate(resolver).toIntClamped()
        val grid = IntArray(columnsCount)

        val matchParentWidths = data.value.items.count { it.value().width is DivSize.MatchParent }
        val matchParentHeights = data.value.items.count { it.value().height is DivSize.MatchParent }

        for (div in data.value.items) {
            // x is the leftmost column with the fewest occupied rows; every column then drops by
            // that amount so the chosen column reaches zero.
            val y = grid.minOrNull() ?: 0
            val x = grid.indexOf(y)
            for (i in grid.indices) {
                grid[i] = max(0, grid[i] - y)
            }

            val width: Int = div.value().columnSpan?.evaluate(resolver)?.toIntClamped() ?: 1
            val height: Int = div.value().rowSpan?.evaluate(resolver)?.toIntClamped() ?: 1

            // Example: in 3 columns, a span-2 item landing at the third column would need a fourth
            // column and is rejected.
            if (x + width > columnsCount) {
                return false
            }

            for (i in x until x + width) {
                // A column still occupied inside the span means the item would overlap an earlier
                // one.
                if (grid[i] > 0) {
                    return false
                }
                grid[i] = height
            }
        }

        // Also rejects an empty grid with wrap-content width, since zero matching items equals
        // zero items.
        if (data.value.width is DivSize.WrapContent && matchParentWidths == data.value.items.size) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && matchParentHeights == data.value.items.size) {
            return false
        }

        // Example: three span-1 items in 3 columns leave [1,1,1] and pass; a fourth leaves [1,0,0]
        // and fails, because its row is not filled.
        return grid.all { it == grid.max() }
    }

    fun validate(div: Div, resolver: ExpressionResolver): Boolean = visit(div, resolver)
}

// Values outside the Int range are clamped to Int.MAX_VALUE / Int.MIN_VALUE
private fun Long.toIntClamped(): Int {
    // Shifting by 31 leaves 0 for 0..Int.MAX_VALUE and -1 for Int.MIN_VALUE..-1; any other result
    // is out of range, e.g. 2^31 gives 1.
    val high = this shr 31
    if (high != 0L && high != -1L) {
        if (Assert.isEnabled()) {
            b_2.j("Unable convert '", this, "' to Int")
        }
        return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
    }
    return toInt()
}
