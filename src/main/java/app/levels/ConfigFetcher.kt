/*
 * Limits config downloads to one per interval: when enough time has passed, a refresh launches an
 * HTTP GET of the config URL on the network scope and hands the response to JsonParseAction.
 */
package app.levels

import app.billing.HttpGetCoroutine
import app.billing.NetworkConstants
import kotlinx.coroutines.launch

class ConfigFetcher {
    val appIdText = "411002"
    val configUrl = "https://games.example/config-android.json"
    var lastFetchTime = System.currentTimeMillis()
    val fetchIntervalMs = 60000L

    fun refreshConfig() {
        // lastFetchTime is set at construction, so nothing is fetched until more than 60000 ms
        // later.
        if (System.currentTimeMillis() - lastFetchTime > fetchIntervalMs) {
            lastFetchTime = System.currentTimeMillis()
            val c = NetworkConstants.SCOPE
            @Suppress("UNCHECKED_CAST")
        val handler = JsonParseAction(this, null) as suspend (String?) -> Unit
            NetworkConstants.SCOPE.launch {
                HttpGetCoroutine(configUrl, handler)()
            }
        }
    }
}
