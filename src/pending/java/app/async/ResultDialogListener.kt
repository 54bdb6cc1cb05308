package app.async

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableString
import android.text.util.Linkify
import app.ui.AppUtils
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch

/**
 * kind 0 handles choices from the report dialog; any other kind dismisses it and sends a report
 * without a screenshot.
 */
class ResultDialogListener(
    val activity: PlayingActivity2,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                di.dismiss()
                // i is the pressed choice: 3 attaches a screenshot, 4 reopens play, and any other
                // value is reported as the problem code.
                when (i) {
                    3 -> {
                        // send screenshoot.
                        val firstView = activity.binding!!.playingConstrainLayout
                        // createBitmap throws if the layout has zero width or height, so the
                        // layout must already be measured.
                        val bmp =
                            Bitmap.createBitmap(firstView.width, firstView.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bmp)
                        activity.binding!!.playingConstrainLayout.draw(canvas)
                        val uri = AppUtils.saveShareImage(activity, bmp)

                        // When saving fails, an error dialog offers to send the report without the
                        // screenshot instead.
                        if (uri == null) {
                            val builder = j3.b_2(activity)

                            builder.t(R.string.titile_error_screenshot)

                            val tt =
                                SpannableString(activity.getText(R.string.message_error_screenshoot))
                            Linkify.addLinks(tt, Linkify.EMAIL_ADDRESSES)
                            builder.p(tt)
                            // OK reuses this listener with kind 1, which sends the report with a
                            // null uri.
                            builder.s(
                                R.string.ok,
                                ResultDialogListener(
                                    activity,
                                    1,
                                ),
                            )
                            builder.q(
                                R.string.no,
                                NoPermissionListener(5),
                            )
                            builder.n()
                        } else {
                            activity.sendReport(
                                uri,
                            )
                        }
                    }

                    4 -> {
                        activity.scope.launch { OpenPlayingCoroutine(activity) }
                    }

                    else -> {
                        // The stored response id may be null when none was saved.
                        kotlin.jvm.internal.c0_2.X().reportProblem(
                            kotlin.jvm.internal.c0_2.Z().currentLevelId(),
                            i,
                            kotlin.jvm.internal.c0_2.Z().prefs.getString("last_response_id", null),
                        )
                        val builder = j3.b_2(activity)
                        builder.t(R.string.report_success)
                        builder.o(R.string.report_success_desc)
                        builder.s(
                            R.string.ok,
                            NoPermissionListener(4),
                        )
                        builder.n()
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
