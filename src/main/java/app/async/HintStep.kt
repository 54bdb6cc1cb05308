package app.async

/** Idle-hint steps of the game screens: how long to wait before the idle hint shows. */
enum class HintStep(val delay: Long) {
    /** Tutorial level: the hint itself shows. */
    FIRST_DELAY(10_000L),
    /** Later: the hand points at the hint button. */
    NEXT_DELAY(30_000L)
}
