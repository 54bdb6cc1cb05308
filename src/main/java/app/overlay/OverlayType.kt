package app.overlay

/** What a [DifferenceOverlay] draws: the pulse around a difference, the tap finger, the pinch icons. */
enum class OverlayType {
    DIF, TYTOR_p, TYTOR_z
}
