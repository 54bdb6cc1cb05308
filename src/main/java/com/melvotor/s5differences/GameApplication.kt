package com.melvotor.s5differences

import app.analytics.GameAnalytics
import app.container.AppContainer
import app.core.BaseApplication
import app.levels.RemoteConfigInit
import com.google.firebase.FirebaseApp

/** The application named in the manifest; BaseApplication does the start-up, then analytics is made. */
class GameApplication : BaseApplication() {
    override fun onCreate() {
        // Firebase's own init provider does this at process start; no provider runs here.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        AppContainer.analytics = GameAnalytics(this)
        AppContainer.updateFetcher = app.levels.ConfigFetcher()
        // Loading RemoteConfigInit sets the Remote Config defaults, fetches, and keeps the push token.
        RemoteConfigInit.INITIAL_STATE
    }
}
