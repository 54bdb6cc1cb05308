/*
 * Waits one poll interval, then requests an interstitial unless a load was started within that
 * interval.
 */
package app.ads

import app.container.AppContainer
import kotlinx.coroutines.delay

suspend fun AdsManager.reloadCoroutine() {
    val ad = adSet
    delay(AppContainer.prefs().pollIntervalMillis)

    if (System.currentTimeMillis() - lastLoadTime > AppContainer.prefs().pollIntervalMillis) {
        loadInterstitial()
    }
}
