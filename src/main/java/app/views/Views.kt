package app.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import touch.TouchInterceptor

/** A view that records its state path (minimal: what SwitchLambda reads). */
class PathedView(context: Context, var path: Any?) : View(context)

/** A grid of [columnCount] columns (minimal declaration). */
abstract class ColumnGridView(context: Context) : ViewGroup(context) {
    var columnCount = 1
}

/** An input field; [enabled] is View.isEnabled. */
class InputView(context: Context) : EditText(context) {
    var enabled: Boolean
        @JvmName("enabledState") get() = isEnabled
        @JvmName("setEnabledState") set(value) {
            isEnabled = value
        }
}

/** A view whose touches a listener may intercept (minimal declaration). */
class TouchInterceptView(context: Context) : View(context) {
    var interceptListener: TouchInterceptor? = null
    fun setOnInterceptTouchEventListener(listener: TouchInterceptor?) {
        interceptListener = listener
    }
}
