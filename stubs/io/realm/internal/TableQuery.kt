// Stand-in for io.realm.internal.TableQuery: the one renamed call the app makes, c (bind a
// predicate with row-key arguments), which keeps the condition for the query.
package io.realm.internal

import io.realm.internal.objectstore.OsKeyPathMapping

class TableQuery {
    val conditions = ArrayList<Pair<String, LongArray>>()

    fun c(mapping: OsKeyPathMapping, condition: String, args: LongArray) {
        conditions.add(condition to args)
    }
}
