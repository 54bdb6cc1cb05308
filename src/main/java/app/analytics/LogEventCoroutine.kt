package app.analytics

import android.os.Bundle
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one event to Firebase Analytics and AppMetrica; each parameter goes into the bundle as its text.
 */
class LogEventCoroutine(
    val analytics: BaseAnalytics,
    val eventName: String,
    val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        for ((key, value) in params) when (value) {
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            else -> bundle.putString(key, value?.toString())
        }
        analytics.firebaseAnalytics?.logEvent(eventName, bundle)
        AppMetrica.reportEvent(eventName, params)
    }
}
