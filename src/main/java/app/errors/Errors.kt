package app.errors

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.observers.Subscription

/** What the error overlay shows (minimal: what SwitchLambda reads). */
class ErrorState(
    val showDetails: Boolean,
    val errorCount: Int,
    val warningCount: Int,
    val errorDetails: String,
    val warningDetails: String
) {
    fun counterText(): String = if (errorCount + warningCount > 0) "${errorCount + warningCount}" else ""
}

/** The error overlay's views. */
class ErrorViewController(val root: ViewGroup) {
    var lastState: ErrorState? = null
    var counterContainer: ViewGroup? = null
    var detailsView: ErrorDetailsView? = null
}

/** The details panel's two buttons: kind 0 closes the details, 1 does nothing more. */
class ErrorViewAction(val controller: ErrorViewController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) controller.detailsView?.let { controller.root.removeView(it) }
    }
}

/** The full-screen details panel. */
class ErrorDetailsView(context: Context, val close: ErrorViewAction, val other: ErrorViewAction) : FrameLayout(context) {
    val detailsText = TextView(context).also { addView(it) }
}

class ErrorCollectors {
    private val collectors = mutableMapOf<Pair<Any?, Any?>, ErrorCollector>()
    fun getOrCreate(tag: Any?, data: Any?): ErrorCollector = collectors.getOrPut(tag to data) { ErrorCollector() }
}

/** The error model's link to the current card: a = collectors, f = current subscription, g = observer. */
class ErrorConnection(val a: Any, var f: Any?, val g: Any)

class ErrorModel(val connection: ErrorConnection)
