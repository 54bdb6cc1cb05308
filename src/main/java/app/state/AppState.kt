package app.state

import android.app.Dialog

/**
 * Dialogs the app keeps open across its classes.
 */
object AppState {
    /** The dialog shown last over the current screen. */
    @JvmStatic
    var activeDialog: Dialog? = null
}
