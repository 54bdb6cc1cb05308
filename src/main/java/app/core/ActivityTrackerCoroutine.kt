package app.core

import app.container.AppContainer

/** Runs when no activity is left in front: the app went to the background, so the music pauses. */
class ActivityTrackerCoroutine {
    suspend fun run() {
        AppContainer.soundManager?.pauseMusic(false)
    }
}
