/*
 * Posts a map as a multipart form to a URL and logs the reply body. StatSendCoroutine wraps this
 * as a function of a CoroutineScope, so it can be passed as a launch block. execute blocks the
 * calling thread until the server answers.
 */
package app.billing

import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import app.logging.Log

internal suspend inline fun runStatSend(url: String, body: Map<String, Any>) { try {
    val form = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Each value is sent as its toString, so 3 becomes "3".
    for((key,value) in body)form.addFormDataPart(key, value.toString())
    val requestBody: RequestBody = form.build()
    val request = Request.Builder().url(url).post(requestBody).build()
    val response = NetworkConstants.CLIENT.newCall(request).execute()
    if (response.isSuccessful && response.body != null) {
        Log.debug("response from stat "+response.body!!.string())
        response.body!!.close()
    } else response.close()
}catch(e: Exception) {
    // Network and HTTP errors are only logged. Nothing is rethrown or retried.
    Log.error("Can not send stat to "+e)
} }

/**
 * The stats POST of [body] to [url], as a launch block.
 */
class StatSendCoroutine(val url: String, val body: Map<String, Any>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runStatSend(url, body)
}
