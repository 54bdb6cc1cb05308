/*
 * Builds and handles a star-rating dialog. createDialog must run before the dialog is shown or
 * clicked, because it inflates the stars layout, keeps the RatingBar and creates the AlertDialog
 * that onClick hides. Choices are stored in the app's private SharedPreferences named after the
 * package. Ok and Never both set "disabled", and Not Now resets "numOfAccess" to 0. On Ok with a
 * listener, the star count is logged to Firebase Analytics, and 4 or more stars open the store
 * page.
 */
package app.levels

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.melvotor.s5differences.UI.Activities.WinActivity
import free.puzzle.game.spot.the.difference.R

class RatingDialog(val context: Context) : DialogInterface.OnClickListener {

    companion object {
        val TAG = RatingDialog::class.java.simpleName
    }

    /**
     * onClick opens the same preferences file by name, so writes through either handle go to the
     * same store.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    var dialog: AlertDialog? = null
    var title: String? = null
    var message: String? = null
    /**
     * This is the only button text that can be changed; setting it to null or empty leaves the
     * dialog without an Ok button.
     */
    var positiveText: String? = "Ok"
    val negativeText: String? = "Not Now"
    val neutralText: String? = "Never"
    var dialogView: View? = null
    var resultListener: RatingListener? = null
    var ratingBar: RatingBar? = null

    fun createDialog() {
        val builder = AlertDialog.Builder(context)
        dialogView = LayoutInflater.from(context).inflate(R.layout.stars, null)
        // A null title or message falls back to the built-in default text.
        val dialogTitle = title ?: "Rate this app"
        val dialogBody = message ?: "How much do you love our app?"
        dialogView!!.findViewById<TextView>(R.id.text_content).text = dialogBody
        ratingBar = dialogView!!.findViewById<RatingBar>(R.id.ratingBar).apply {
            onRatingBarChangeListener = RatingChangeListener()
        }
        builder.setTitle(dialogTitle)
            .setView(dialogView)
        if (!negativeText.isNullOrEmpty()) {
            builder.setNegativeButton(negativeText, this)
        }
        if (!positiveText.isNullOrEmpty()) {
            builder.setPositiveButton(positiveText, this)
        }
        if (!neutralText.isNullOrEmpty()) {
            builder.setNeutralButton(neutralText, this)
        }
        dialog = builder.create()
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val context = this.context
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Fractional stars are truncated, so 4.5 becomes 4, which still opens the store page.
            val rating = this.ratingBar!!.rating.toInt()
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .apply {
                    putBoolean("disabled", true)
                    apply()
                }
            // Without a listener, Ok only sets the flag, and no analytics event is logged.
            this.resultListener?.let {
                val win = it as WinActivity
                Firebase.analytics.logEvent("custom_review", bundleOf("stars" to rating))
                if (rating >= 4) {
                    AppUtils.openOwnStorePage(win)
                }
            }
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .apply {
                    putBoolean("disabled", true)
                    apply()
                }
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.preferences.edit().apply {
                putInt("numOfAccess", 0)
                apply()
            }
        }
        // This runs after every button, so any choice closes the dialog.
        this.dialog?.hide()
    }
}
