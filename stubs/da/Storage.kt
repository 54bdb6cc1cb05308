// Stand-in for library internals that the shrinker renamed and merged into app.levels.TaskFunction
// (kotlinx.serialization descriptors, DivKit helpers). Only the members TaskFunction uses.
package da

import android.database.Cursor

/** A cursor b, no longer valid once c is set. */
class h_2(@JvmField val b: Cursor, @JvmField var c: Boolean)

/** Column lookup of a cursor. */
class l_2 {
    companion object {
        @JvmStatic
        fun a(table: l_2, cursor: Cursor, column: String): Int = cursor.getColumnIndexOrThrow(column)
    }
}
