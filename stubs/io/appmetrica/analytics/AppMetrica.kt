// Stand-in for the AppMetrica SDK (io.appmetrica.analytics:analytics): activation, activity auto-tracking,
// events, errors and ad revenue are kept in memory (nothing is sent), so a run or a test can read them back.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

object AppMetrica {
    var config: AppMetricaConfig? = null
        private set
    var autoTracking: Application? = null
        private set
    val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    val errors = mutableListOf<Pair<String, Throwable?>>()
    val adRevenues = mutableListOf<AdRevenue>()

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        autoTracking = application
    }

    @JvmStatic
    fun reportEvent(name: String, attributes: Map<String, Any?>?) {
        synchronized(events) { events.add(name to attributes?.let { HashMap(it) }) }
    }

    @JvmStatic
    fun reportError(message: String, stack: String?, error: Throwable?) {
        synchronized(errors) { errors.add(message to error) }
    }

    @JvmStatic
    fun reportAdRevenue(revenue: AdRevenue) {
        synchronized(adRevenues) { adRevenues.add(revenue) }
    }
}
