package app.ads

import android.content.DialogInterface

/**
 * A dialog button that runs [task] when pressed.
 */
class DialogClickListener(val kind: Int, val task: () -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        task()
    }
}
