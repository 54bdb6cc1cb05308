package app.state

import android.app.Dialog
import androidx.appcompat.app.AlertDialog

/**
 * Dialogs the app keeps open across its classes.
 */
object AppState {
    /** The dialog shown last over the current screen. */
    @JvmStatic
    var activeDialog: Dialog? = null

    /** The message dialogs open now, one slot each; cleared when they are dismissed. */
    var completeDialog: AlertDialog? = null
    var updateDialog: AlertDialog? = null
}
