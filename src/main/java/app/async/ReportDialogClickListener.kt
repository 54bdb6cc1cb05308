/*
 * Handles clicks in the image-report dialog and in its screenshot-error follow-up. For kind 0,
 * item 3 captures the game frame and emails it, falling back to an error dialog if saving fails.
 * Item 4 restarts the level on ioScope, and any other item sends an analytics image report and
 * shows a success message. Kind 1 is that error dialog's positive button, which sends the report
 * email without an image.
 */
package app.async

import app.container.AppContainer
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableString
import android.text.util.Linkify
import app.dialog.AlertDialogBuilder
import app.ui.AppUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

class ReportDialogClickListener(private val activity: PlayingActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (kind == 0) {
            // Dismissed first, so every kind 0 branch opens its follow-up with the list dialog
            // already closed.
            dialogInterface.dismiss()
            if (i == 3) {
                activity.binding.gameFrame.run {
                    // The bitmap matches the frame's current size; a zero width or height makes
                    // createBitmap throw IllegalArgumentException.
                    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

                    Canvas(bitmap).run {
                        // Inside run, draw resolves to the frame view's draw(Canvas), rendering
                        // the frame into the bitmap-backed canvas.
                        draw(this)
                    }

                    val path = AppUtils.saveShareImage(activity, bitmap)
                    // A null path means the image could not be saved, so the user is offered an
                    // email without it.
                    if (path == null) {
                        AlertDialogBuilder(activity).run {
                            setTitle(R.string.titile_error_screenshot)
                            val messageSpannable = SpannableString(activity.getText(R.string.message_error_screenshoot))
                            Linkify.addLinks(messageSpannable, Linkify.EMAIL_ADDRESSES)
                            setMessage(messageSpannable)
                            // Reuses this class with kind 1, so OK dismisses the dialog and sends
                            // the email with a null path.
                            setPositiveButton(R.string.ok, ReportDialogClickListener(activity, 1))
                            setNegativeButton(R.string.no, MessageButtonListener(2))
                            show()
                        }
                    } else {
                        activity.sendReportEmail(path)
                    }
                }
            } else if (i == 4) {
                activity.ioScope.launch {
                    activity.restartPlaying()
                }
            } else {
                // The clicked index i is passed as the report reason. analytics must already be
                // set, or !! throws, and the stored last_response_id may be null.
                AppContainer.analytics!!.reportImageReport(AppContainer.prefs().levelId(), i, AppContainer.prefs().prefs.getString("last_response_id", null))

                AlertDialogBuilder(activity).run {
                    setTitle(R.string.report_success)
                    setMessage(R.string.report_success_desc)
                    setPositiveButton(R.string.ok, MessageButtonListener(1))
                    show()
                }
            }
        } else {
            dialogInterface.dismiss()
            activity.sendReportEmail(null)
        }
    }
}
