// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `services`. Delete this file when BaseAnalytics and
// GameAnalytics are joined.
package app.analytics

import android.app.Application
import com.facebook.appevents.AppEventsLogger
import com.melvotor.s5differences.GameApplication

abstract class BaseAnalytics(application: Application) {
    val facebookLogger: AppEventsLogger = AppEventsLogger.newLogger(application)
    fun logEvent(eventName: String, params: Map<String, Any?>) {}

    companion object {
        fun logEventDefault(analytics: GameAnalytics, eventName: String) {}
    }
}

class GameAnalytics(val application: GameApplication) : BaseAnalytics(application) {
    companion object {
        fun isMilestone(count: Int): Boolean = false
    }
}
