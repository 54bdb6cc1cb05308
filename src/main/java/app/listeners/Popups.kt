package app.listeners

import android.view.View

/**
 * Minimal declarations of the menu popups LayoutListener kinds 0 and 1 keep placed (appcompat's
 * cascading and standard menu popups; nothing in the app creates them).
 */
class PopupWindowInfo(val popup: ListPopup)

class ListPopup {
    /** Modal. */
    var z = false
    fun show() {}
}

abstract class MultiPopup {
    val popups: MutableList<PopupWindowInfo> = mutableListOf()
    var anchor: View? = null
    abstract fun isShowingPopup(): Boolean
    abstract fun dismiss()
}

abstract class SingleAnchorPopup(val popup: ListPopup) {
    var anchor: View? = null
    abstract fun isShowingPopup(): Boolean
    abstract fun dismiss()
}
