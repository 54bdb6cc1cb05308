// Stand-in for a renamed DivKit internal: collects the errors that expression code reports.
package app.errors

class ErrorCollector {
    val errors = ArrayList<Any?>()
    val warnings = ArrayList<Any?>()
    val observers: MutableCollection<(Any?, Any?) -> Any?> = mutableListOf()

    fun refresh() {}

    fun logError(error: Any?) {
        errors.add(error)
    }
}
