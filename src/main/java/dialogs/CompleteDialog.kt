package dialogs

import app.logging.AppLog

/** Runs when the "all levels complete" message is closed. */
object CompleteDialog : () -> Unit {
    override fun invoke() {
        AppLog.log("complete dialog closed")
    }
}
