package app.levels

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Levels schema migration to version 3. The level rows are plain LevelProgress objects whose
 * fields all have defaults, so older versions need no field changes.
 */
class LevelsMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
