package app.core

/** A callback without arguments (dialog dismissed, animation ended). */
typealias Factory = () -> Unit
