package app.ui

import android.content.DialogInterface

import app.core.Factory
import app.state.AppState

class DismissListener(
    private val mode: Int,
    private val callback: Factory?
) : DialogInterface.OnDismissListener {
    /**
     * Clears the AppState field for this mode (0 complete, 1 the active (message) dialog, anything else update) before
     * the callback runs, so the callback already sees it as null.
     */
    override fun onDismiss(di: DialogInterface) {
        when (mode) {
            0 -> {
                AppState.completeDialog = null
                if (callback != null) callback.invoke()
            }

            1 -> {
                AppState.activeDialog = null
                if (callback != null) callback.invoke()
            }

            else -> {
                AppState.updateDialog = null
                if (callback != null) callback.invoke()
            }
        }
    }
}
