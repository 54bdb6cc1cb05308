/*
 * Answers a WebView request with a stream from the app's assets. It gives null when the path is
 * missing or lacks the prefix, when the host differs, or when the asset cannot be opened.
 */
package webassets

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

/** Serves https://appassets.androidplatform.net/assets/<path> from the app's assets; other URLs are left to the WebView. */
class AssetLoader(private val context: Context) {
    fun load(uri: Uri): WebResourceResponse? {
        val path = uri.path ?: return null
        if (uri.host != "appassets.androidplatform.net" || !path.startsWith("/assets/")) return null
        val name = path.removePrefix("/assets/")
        // Without a dot, the whole name is taken as the extension, and unknown types become
        // text/plain.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.')) ?: "text/plain"
        return try {
            WebResourceResponse(mime, null, context.assets.open(name))
        } catch (e: java.io.IOException) {
            null
        }
    }
}
