// Stands in for renamed appcompat internals (AppCompatSpinner and its dropdown popup): only what LayoutListener reads.
package androidx.appcompat.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

abstract class q0_2(context: Context) : View(context) {
    abstract val internalPopup: SpinnerPopup
    abstract val h: SpinnerPopup
}

interface SpinnerPopup {
    /** Showing. */
    fun a(): Boolean
    /** Show with the given text direction and alignment. */
    fun j(textDirection: Int, textAlignment: Int)
}

abstract class o0_2(val I: View) {
    val G = Rect()
    /** Computes the content width. */
    abstract fun r()
    abstract fun show()
    abstract fun dismiss()
}
