package com.melvotor.s5differences

import app.analytics.GameAnalytics
import app.container.AppContainer
import app.core.BaseApplication

/** The application named in the manifest; BaseApplication does the start-up, then analytics is made. */
class GameApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppContainer.analytics = GameAnalytics(this)
    }
}
