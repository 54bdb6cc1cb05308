// Stand-in for a renamed Firebase Remote Config internal: the completion callback of a fetch.
package app.callbacks

interface CompletionCallback {
    fun onFinished(e: Exception?)
}
