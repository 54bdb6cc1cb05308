package listeners

import android.content.DialogInterface

/**
 * A dialog button that closes its dialog; [id] names the button.
 */
class DialogClickListener(val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
