// Stand-in for io.realm.RealmConfiguration and its Builder: name, schema version and migration of
// an in-memory realm (see Realm.kt).
package io.realm

class RealmConfiguration(val name: String, val schemaVersion: Long, val migration: RealmMigration?) {

    class Builder {
        private var name: String = "default.realm"
        private var schemaVersion: Long = 0L
        private var migration: RealmMigration? = null

        fun name(name: String): Builder { this.name = name; return this }
        fun schemaVersion(version: Long): Builder { schemaVersion = version; return this }
        fun migration(migration: RealmMigration): Builder { this.migration = migration; return this }
        fun build(): RealmConfiguration = RealmConfiguration(name, schemaVersion, migration)
    }
}
