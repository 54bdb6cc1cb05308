// Stand-in for a renamed Google DataTransport internal: the SQLite event store.
package app.persistence

import android.database.sqlite.SQLiteDatabase

class SqlEventStore(private val database: SQLiteDatabase) {
    fun openDatabase(): SQLiteDatabase = database

    fun inTransaction(work: Runnable) {
        database.beginTransaction()
        try {
            work.run()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(", ", "(", ")")
    }
}
