package app.core

/** A service that runs while an activity is in front: paused on its pause, resumed on its resume. */
interface PausableService {
    fun pause(fast: Boolean)
    fun resume()
}
