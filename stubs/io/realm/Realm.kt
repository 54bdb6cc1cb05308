// Stand-in for io.realm.Realm (MongoDB Realm Java): its native library does not load on a JVM.
// An in-memory store per configuration name, with the calls the app makes: where (query), insert,
// executeTransaction.
package io.realm

import android.content.Context

class Realm private constructor(val configuration: RealmConfiguration, private val rows: MutableList<Any>) {

    fun <E> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /** Inserts an unmanaged object. */
    fun insert(obj: Any) {
        // This works outside a transaction, unlike Realm, which throws IllegalStateException when
        // not in a write transaction.
        synchronized(rows) { rows.add(obj) }
    }

    /** Runs [transaction] as one transaction. */
    fun executeTransaction(transaction: Transaction) {
        // Rows added before the transaction throws stay in the store, unlike Realm, which cancels
        // the whole transaction when it throws.
        synchronized(rows) { transaction.execute(this) }
    }

    interface Transaction {
        fun execute(realm: Realm)
    }

    internal fun snapshot(): List<Any> = synchronized(rows) { ArrayList(rows) }

    companion object {
        /** The application given to [init]. */
        private var applicationContext: Any? = null

        private val stores = HashMap<String, MutableList<Any>>()
        private val versions = HashMap<String, Long>()
        private var defaultConfiguration: RealmConfiguration? = null

        /** A new application is a new process: its realms start empty. */
        @JvmStatic
        fun init(context: Context) {
            val app = context.applicationContext ?: context
            synchronized(stores) {
                if (applicationContext !== app) {
                    stores.clear()
                    versions.clear()
                    defaultConfiguration = null
                }
                applicationContext = app
            }
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            synchronized(stores) { defaultConfiguration = configuration }
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            // Even after init, this throws until setDefaultConfiguration has been called, unlike
            // Realm, whose init already sets a default configuration.
            val configuration = synchronized(stores) { defaultConfiguration }
                ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            return getInstance(configuration)
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            checkNotNull(applicationContext) { "Call `Realm.init(Context)` before calling this method." }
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

class DynamicRealm(val realm: Realm)

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

abstract class RealmObject

open class RealmList<E> : ArrayList<E>()
