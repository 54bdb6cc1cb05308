// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Jetpack DataStore migration runner.
package datastore

class MigrationBlock(val migrations: List<*>, val cleanUps: MutableList<suspend () -> Unit>, val continuation: Any?)

interface DataUpdater {
    suspend fun updateData(block: MigrationBlock)
}
