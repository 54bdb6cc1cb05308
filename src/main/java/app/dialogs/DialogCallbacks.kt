package app.dialogs

import app.core.Factory
import app.state.AppState

/**
 * Callbacks run when the app's dialogs are dismissed.
 */
object DialogCallbacks {
    /** The update dialog is gone: it no longer counts as the dialog shown. */
    val dismissDialog: Factory = { AppState.activeDialog = null }
}
