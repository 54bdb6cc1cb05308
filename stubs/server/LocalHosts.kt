// Part of the servers' stand-in: the one setting that points the app's hard-coded hosts
// (https://<name>.example/...) at LevelsServer. Unset, requests go to the real hosts.
// System property "levels.server": either the server's URL (http://127.0.0.1:PORT) or a folder,
// for which a LevelsServer is started once in this process.
package server

import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class LocalHosts : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = serverUrl()
        if (base == null || !request.url.host.endsWith(".example")) {
            return chain.proceed(request)
        }
        val url = (base.trimEnd('/') + "/" + request.url.host + request.url.encodedPath).toHttpUrl()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private var started: LevelsServer? = null

        @Synchronized
        fun serverUrl(): String? {
            val setting = System.getProperty("levels.server") ?: return null
            if (setting.startsWith("http")) return setting
            val server = started?.takeIf { it.root == File(setting) } ?: LevelsServer(File(setting)).start().also { started = it }
            return server.url
        }
    }
}
