package app.storage

import android.database.sqlite.SQLiteDatabase

/** The raw-JSON store's database (minimal declaration). */
class StorageDatabase(val mDb: SQLiteDatabase)
