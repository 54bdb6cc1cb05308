// Stand-in for a renamed DivKit internal: collects the errors that expression code reports.
package app.errors

class ErrorCollector {
    val errors = ArrayList<Any?>()

    fun logError(error: Any?) {
        errors.add(error)
    }
}
