/*
 * When a marker's animation ends, ring markers post the differences-animation-end event only if
 * `sendEvent` is set, and X markers set `animDone`; the other callbacks do nothing.
 */
package app.overlay

import android.animation.Animator
import app.core.EventName
import app.core.ListenerRegistry

class MarkerAnimListener(val marker: HintMarker) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (marker.isRect) {
            if (marker.sendEvent) ListenerRegistry.addPending(EventName.FIND_DIFFERENCES_ANIM_END,null)
        } else marker.animDone = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
