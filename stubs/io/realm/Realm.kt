// Stand-in for io.realm.Realm (MongoDB Realm Java): its native library does not load on a JVM.
// An in-memory store per configuration name, with the calls the app makes under their real and
// renamed (z_2) names: where/o (query), m (insert), j (transaction).
package io.realm

import android.content.Context

typealias z_2 = Realm

class Realm private constructor(val configuration: RealmConfiguration, private val rows: MutableList<Any>) {

    fun <E> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /** Query over the rows of this realm (each realm of the app holds one model class). */
    fun <E> o(): RealmQuery<E> = RealmQuery(this, null)

    /** Inserts an unmanaged object. */
    fun m(obj: Any) {
        synchronized(rows) { rows.add(obj) }
    }

    /** Runs [transaction] as one transaction. */
    fun j(transaction: y_2) {
        synchronized(rows) { transaction.c(this) }
    }

    internal fun snapshot(): List<Any> = synchronized(rows) { ArrayList(rows) }

    companion object {
        /** The application given to [l] (Realm.init). */
        @JvmField
        var l: Any? = null

        private val stores = HashMap<String, MutableList<Any>>()
        private val versions = HashMap<String, Long>()
        private var defaultConfiguration: RealmConfiguration? = null

        /** Realm.init. A new application is a new process: its realms start empty. */
        @JvmStatic
        fun l(context: Context) {
            val app = context.applicationContext ?: context
            synchronized(stores) {
                if (l !== app) {
                    stores.clear()
                    versions.clear()
                    defaultConfiguration = null
                }
                l = app
            }
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            synchronized(stores) { defaultConfiguration = configuration }
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = synchronized(stores) { defaultConfiguration }
                ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            return getInstance(configuration)
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            checkNotNull(l) { "Call `Realm.init(Context)` before calling this method." }
            synchronized(stores) {
                val rows = stores.getOrPut(configuration.name) { ArrayList() }
                val old = versions[configuration.name]
                val realm = Realm(configuration, rows)
                if (old != null && old < configuration.schemaVersion) {
                    configuration.migration?.migrate(DynamicRealm(realm), old, configuration.schemaVersion)
                }
                versions[configuration.name] = configuration.schemaVersion
                return realm
            }
        }

    }
}

/** Realm.Transaction. */
interface y_2 {
    fun c(realm: z_2)
}

class DynamicRealm(val realm: Realm)

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

abstract class RealmObject

open class RealmList<E> : ArrayList<E>()

typealias p0_2 = RealmList<String>
