// Stand-in for renamed DivKit internals: the raw JSON repository, its read result and errors, a binding,
// the schema a registry is made from, and the registry's executor.
package app.registry

import app.db.DbOperationWrapper
import app.model.Record
import app.records.StoredRecord

class RecordError(cause: Throwable) : Exception(cause)

class RecordResult(val records: List<StoredRecord>, val errors: List<Any?>) {
    companion object {
        @JvmField
        val EMPTY = RecordResult(emptyList(), emptyList())
    }
}

class RecordStore(val registry: Any) {
    val cache = HashMap<String, StoredRecord>()

    companion object {
        @JvmStatic
        fun toErrors(failures: List<*>): List<RecordError> = failures.map { RecordError(it as Throwable) }
    }
}

open class SchemaDefinition

open class SchemaSource : SchemaDefinition()

class RecordWrapper(val record: Record)

class RegistryExecutor {
    /** Runs the operation; the result lists the errors it raised. */
    fun run(kind: Int, operation: DbOperationWrapper): RecordResult {
        val errors = ArrayList<Any?>()
        try {
            (operation.operation as? Runnable)?.run()
        } catch (e: RuntimeException) {
            errors.add(e)
        }
        return RecordResult(emptyList(), errors)
    }
}

interface RecordBinding
