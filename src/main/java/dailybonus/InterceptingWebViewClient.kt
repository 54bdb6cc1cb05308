package dailybonus

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import webassets.AssetLoader

/**
 * The webview client that serves requests through a given [AssetLoader].
 *
 * @constructor Creates a client with the given [AssetLoader].
 *
 * @property resolver loads the response for a requested uri of a [WebView]
 */
class InterceptingWebViewClient(@JvmField val resolver: AssetLoader) : WebViewClient() {

    /**
     * A null result from the loader lets the WebView load the URL itself.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null URL throws NullPointerException here.
        val uri = Uri.parse(url!!)
        return resolver.load(uri)
    }
}
