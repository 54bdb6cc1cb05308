package app.async

/** The handler of the current screen's action button (the main menu's mini game button). */
object ActionHandlers {
    fun interface Handler {
        fun handle()
    }

    var handler: Handler? = null

    fun current(): Handler? = handler
}
