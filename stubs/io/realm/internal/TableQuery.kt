// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for Realm's native query (condition binding).
package io.realm.internal

import io.realm.internal.objectstore.OsKeyPathMapping

class TableQuery {
    val conditions = ArrayList<Pair<String, LongArray>>()

    fun c(mapping: OsKeyPathMapping, condition: String, args: LongArray) {
        conditions.add(condition to args)
    }
}
