package app.async

import android.content.DialogInterface
import app.container.AppContainer
import app.ui.AppUtils

/** Buttons of the app's message dialogs, by kind: 6 and 7 close the dialog, 10 opens the game's store page. */
class MessageButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            6, 7 -> dialog.dismiss()
            10 -> {
                AppContainer.currentActivity?.let { AppUtils.openOwnStorePage(it) }
                dialog.dismiss()
            }
        }
    }
}
