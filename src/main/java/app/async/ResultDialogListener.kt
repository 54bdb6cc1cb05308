/*
 * Click listener for the report dialogs of the second playing activity. Kind 0 dismisses the
 * dialog and branches on the clicked index: 3 captures the playing layout as a bitmap and sends it
 * with a report, 4 launches OpenPlayingCoroutine on the main scope, and any other index logs an
 * image report and shows a confirmation. Any other kind sends the report with no screenshot; this
 * class is attached with kind 1 to the error dialog's OK button, so the player can still report
 * when saving the image fails.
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
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

class ResultDialogListener(
    val activity: PlayingActivity2,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                di.dismiss()
                when (i) {
                    3 -> {
                        // send screenshoot.
                        val firstView = activity.binding.playingConstrainLayout
                        // The bitmap takes the layout's current size; a layout with zero width or
                        // height makes createBitmap throw IllegalArgumentException.
                        val bmp =
                            Bitmap.createBitmap(firstView.width, firstView.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bmp)
                        activity.binding.playingConstrainLayout.draw(canvas)
                        val uri = AppUtils.saveShareImage(activity, bmp)

                        // A null uri means the image could not be saved, so the player is offered
                        // a plain report instead (OK reuses this class with kind 1) or can
                        // decline.
                        if (uri == null) {
                            val builder = AlertDialogBuilder(activity)

                            builder.setTitle(R.string.titile_error_screenshot)

                            val tt =
                                SpannableString(activity.getText(R.string.message_error_screenshoot))
                            // Turns any email addresses in the error message into tappable links.
                            Linkify.addLinks(tt, Linkify.EMAIL_ADDRESSES)
                            builder.setMessage(tt)
                            builder.setPositiveButton(
                                R.string.ok,
                                ResultDialogListener(
                                    activity,
                                    1,
                                ),
                            )
                            builder.setNegativeButton(
                                R.string.no,
                                MessageButtonListener(5),
                            )
                            builder.show()
                        } else {
                            activity.sendReport(
                                uri,
                            )
                        }
                    }

                    4 -> {
                        activity.mainScope.launch { OpenPlayingCoroutine(activity).run(this) }
                    }

                    else -> {
                        // The clicked index is sent along with the current level id and the last
                        // stored response id, which is null when none was saved.
                        AppContainer.analytics!!.reportImageReport(
                            AppContainer.prefs().levelId(),
                            i,
                            AppContainer.prefs().prefs.getString("last_response_id", null),
                        )
                        val builder = AlertDialogBuilder(activity)
                        builder.setTitle(R.string.report_success)
                        builder.setMessage(R.string.report_success_desc)
                        builder.setPositiveButton(
                            R.string.ok,
                            MessageButtonListener(4),
                        )
                        builder.show()
                    }
                }
            }

            else -> {
                // report without a screenshot
                di.dismiss()
                activity.sendReport(null)
            }
        }
    }
}
