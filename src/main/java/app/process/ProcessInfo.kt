package app.process

/** The part of this process's name after the colon ("light", "Metrica"); null in the main process. */
object ProcessInfo {
    @JvmStatic
    var subprocessName: String? = null
}
