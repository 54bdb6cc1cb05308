// Stand-in for renamed DivKit internals: stored values, their controller and key matching.
package app.stored

import app.registry.RecordStore
import app.types.ValueTypes
import org.json.JSONObject

class KeyMatcher(val key: String, val kind: Int) {
    fun matches(id: String): Boolean = id == key
}

class StoredValueException(message: String, cause: Throwable? = null) : Exception(message, cause)

class StoredValue(val name: String, val type: ValueTypes, val value: Any?) {
    fun L(): Any? = value
}

class StoredValuesController(val recordStore: RecordStore) {
    companion object {
        @JvmStatic
        fun createStoredValue(json: JSONObject, type: ValueTypes, name: String): StoredValue =
            StoredValue(name, type, json.opt("value"))
    }
}
