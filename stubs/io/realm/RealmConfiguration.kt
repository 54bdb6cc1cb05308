// Stand-in for io.realm.RealmConfiguration and its Builder (renamed l0_2 / k0_2): name, schema
// version and migration of an in-memory realm (see Realm.kt).
package io.realm

typealias l0_2 = RealmConfiguration
typealias k0_2 = RealmConfiguration.Builder

class RealmConfiguration(val name: String, val schemaVersion: Long, val migration: RealmMigration?) {

    class Builder {
        @JvmField var b: String = "default.realm"
        /** schema version */
        @JvmField var c: Long = 0L
        /** migration */
        @JvmField var d: RealmMigration? = null

        fun name(name: String): Builder { b = name; return this }
        fun schemaVersion(version: Long): Builder { c = version; return this }
        fun migration(migration: RealmMigration): Builder { d = migration; return this }
        fun build(): RealmConfiguration = RealmConfiguration(b, c, d)
        fun a(): RealmConfiguration = build()
    }
}
