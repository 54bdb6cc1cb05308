package app.billing

import okhttp3.Request
import app.logging.Log

/**
 * execute() blocks the calling thread until the response or an exception.
 */
internal suspend inline fun runHttpGet(url: String, crossinline callback: suspend (String?) -> Unit) { try {
    val request = Request.Builder().url(url).build() // Prepare request
    val response = NetworkConstants.CLIENT.newCall(request).execute() // Execute request
    // A non-successful response calls no callback. Any exception, including one from the callback,
    // leads to callback(null).
    if (response.isSuccessful && response.body != null) { // Handle response
        val result = response.body!!.string()
        callback(result)
        response.body!!.close()
    } else response.close()
}catch(e: Exception) {
    Log.error("Can not connect to server "+e.localizedMessage)
    callback(null)
} }

/**
 * The config GET as one call: [handler] gets the body, or null when the server cannot be reached.
 */
class HttpGetCoroutine(val url: String, val handler: suspend (String?) -> Unit) {
    suspend operator fun invoke() = runHttpGet(url) { handler(it) }
}
