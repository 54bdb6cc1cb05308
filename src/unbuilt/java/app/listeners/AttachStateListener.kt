/*
 * Runs paired attach and detach work for several targets, chosen by kind and cast from Any. On
 * attach, it adds a touch exploration listener, a global layout listener or a pre-draw listener.
 * On detach, it removes them again or releases the target. For popup kinds 0 and 1, attach does
 * nothing. Their detach removes the popup's layout listener, then removes this listener from the
 * view.
 */
package app.listeners

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import app.callbacks.PreDrawListener
import app.layout.GlobalLayoutWatcher
import app.text.PreDrawHolder
import com.google.android.material.textfield.m_2

class AttachStateListener(val target: Any, val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0, 1 -> {
                // MultiPopup / SingleAnchorPopup: nothing specific on attach
            }
            2 -> {
                // m_2 listener
                val m = target as m_2
                // Registers only when m.q and m.a are set and m.a is attached. m.q is passed as
                // the AccessibilityManager and m.k as the listener.
                if (m.q != null && m.a != null && ViewCompat.isAttachedToWindow(m.a!!)) {
                    AccessibilityManagerCompat.addTouchExplorationStateChangeListener(m.q!!, m.k)
                }
            }
            3 -> {
                // GlobalLayoutWatcher listener
                val g = target as GlobalLayoutWatcher
                g.watched.viewTreeObserver.addOnGlobalLayoutListener(g.layoutListener)
            }
            else -> {
                // PreDrawHolder listener
                val holder = target as PreDrawHolder
                // The null check stops a second attach from adding a duplicate pre-draw listener.
                // The holder keeps the reference it gets.
                if (holder.preDrawListener == null) {
                    val l = PreDrawListener(holder, 1)
                    val vto = holder.textView.viewTreeObserver
                    vto.addOnPreDrawListener(l)
                    holder.preDrawListener = l
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {
                // MultiPopup detach
                val m = target as MultiPopup
                if (m.observer != null) {
                    // A ViewTreeObserver that is no longer alive cannot be used. It is replaced
                    // with v's current observer before the layout listener is removed.
                    if (!m.observer!!.isAlive) {
                        m.observer = v.viewTreeObserver
                    }
                    m.observer!!.removeGlobalOnLayoutListener(m.layoutListener)
                }
                // Removing itself makes this detach handling run once per registration.
                v.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                val s = target as SingleAnchorPopup
                if (s.observer != null) {
                    if (!s.observer!!.isAlive) {
                        s.observer = v.viewTreeObserver
                    }
                    s.observer!!.removeGlobalOnLayoutListener(s.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val m = target as m_2
                // Unregisters m.k whenever m.q is set, without the attach-state check used on
                // attach.
                if (m.q != null) {
                    AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(m.q!!, m.k)
                }
            }
            3 -> {
                val g = target as GlobalLayoutWatcher
                // Removes the layout listener from the watched view's current observer, then
                // releases the watcher.
                g.watched.viewTreeObserver.removeOnGlobalLayoutListener(g.layoutListener)
                g.release()
            }
            else -> {
                val holder = target as PreDrawHolder
                holder.release()
            }
        }
    }
}
