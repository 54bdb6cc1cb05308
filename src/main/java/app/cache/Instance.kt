package app.cache

/** The shared instance. */
object Instance {
    val instance: Instance get() = this
}
