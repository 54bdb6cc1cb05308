/*
 * Handles global layout callbacks for several kinds of target, chosen by kind. Popup targets are
 * shown again or dismissed, depending on their anchor. Activity and binding targets set view sizes
 * once measurement is available. Each target is stored as Any and cast per kind, so a kind that
 * does not match the target's type throws. Kinds 0, 1 and 3 stay registered and react on every
 * layout. Kind 2 and the fallback branch always remove themselves, and kinds 4 to 7 remove
 * themselves once their view has a width.
 */
package app.listeners

import app.container.AppContainer
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.o0_2
import androidx.appcompat.widget.q0_2
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.async.LoadImageCoroutine
import app.async.LoadPuzzleImagesJob
import app.bindings.PlayingBindingTwo
import com.melvotor.s5differences.UI.Activities.MainActivity
import com.melvotor.s5differences.UI.Activities.MainActivity2
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2

/**
 * Mapping of kind to target: 0 MultiPopup, 1 SingleAnchorPopup, 2 q0_2, 3 o0_2, 4 MainActivity, 5
 * MainActivity2, 6 PlayingActivity, 7 PlayingActivity2, and any other value PlayingBindingTwo.
 */
class LayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // MultiPopup listener
                val m = target as MultiPopup
                if (!m.isShowingPopup()) {
                    return
                }
                // Acts only when the first popup's z flag is false. If the anchor is null or
                // hidden, all popups are dismissed; otherwise each is shown again. A null first
                // element makes the !! throw.
                if (m.popups.isNotEmpty() && !m.popups[0]!!.popup.z) {
                    val anchor = m.anchor
                    if (anchor == null || !anchor.isShown) {
                        m.dismiss()
                    } else {
                        for (popup in m.popups) {
                            popup.popup.show()
                        }
                    }
                }
            }
            1 -> {
                // SingleAnchorPopup listener
                val s = target as SingleAnchorPopup
                if (!s.isShowingPopup()) {
                    return
                }
                // Same rule for one popup: dismiss when the anchor is null or hidden, otherwise
                // show again.
                if (!s.popup.z) {
                    val anchor = s.anchor
                    if (anchor == null || !anchor.isShown) {
                        s.dismiss()
                    } else {
                        s.popup.show()
                    }
                }
            }
            2 -> {
                // q0_2 listener
                val h = target as q0_2
                // When internalPopup.a() is false, calls h.h.j with the text direction and
                // alignment. The listener then removes itself, so this branch runs at most once.
                if (!h.internalPopup.a()) {
                    h.h.j(h.textDirection, h.textAlignment)
                }
                val vto = h.viewTreeObserver
                vto?.removeOnGlobalLayoutListener(this)
            }
            3 -> {
                // o0_2 listener: keep the popup only while its anchor is attached and visible
                val m = target as o0_2
                val view = m.I
                // getGlobalVisibleRect fills m.G and returns false when no part of m.I is visible.
                // A detached or fully hidden view therefore dismisses; otherwise m.r() runs before
                // show().
                if (!ViewCompat.isAttachedToWindow(view) || !view.getGlobalVisibleRect(m.G)) {
                    m.dismiss()
                } else {
                    m.r()
                    m.show()
                }
            }
            4 -> {
                // MainActivity listener
                val activity = target as MainActivity
                // Waits for a positive measured width, since earlier passes report 0. It then
                // unregisters and sets each card's corner radius to half its width, e.g. width 120
                // gives radius 60, making a square card a circle.
                if (activity.binding!!.cardFirst.measuredWidth > 0) {
                    activity.binding!!.cardFirst.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    activity.binding!!.cardFirst.radius = activity.binding!!.cardFirst.measuredWidth * 0.5f
                    activity.binding!!.cardSecond.radius = activity.binding!!.cardSecond.measuredWidth * 0.5f
                }
            }
            5 -> {
                // MainActivity2 listener
                val activity = target as MainActivity2
                if (activity.binding!!.contentView.measuredWidth > 0) {
                    activity.binding!!.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Uses 35% of the height left after the bars: root 2000 with top 150 and
                    // bottom 250 gives 1600 × 0.35 = 560.
                    val imageViewHeight = ((activity.binding!!.rootView.height - activity.binding!!.bottomBar.height
                            - activity.binding!!.topBar.height) * 0.35).toInt()
                    val layoutParams = activity.binding!!.contentView.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = imageViewHeight
                    activity.binding!!.contentView.layoutParams = layoutParams
                    // The panel copies the content view's full width and computed height.
                    val panelLayoutParams = activity.binding!!.panel.layoutParams
                    panelLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    panelLayoutParams.height = layoutParams.height
                    activity.binding!!.panel.layoutParams = panelLayoutParams
                }
            }
            6 -> {
                // PlayingActivity listener
                val activity = target as PlayingActivity
                // readyToReload is set before loading starts. loadImage5D gets loadPuzzle of a
                // LoadPuzzleImagesJob bound to this activity as onDone.
                if (activity.difViewTop.measuredWidth != 0) {
                    activity.difViewTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    activity.readyToReload = true
                    AppContainer.prefs().loadImage5D(true, onDone = LoadPuzzleImagesJob(0, activity)::loadPuzzle)
                }
            }
            7 -> {
                // PlayingActivity2 listener
                val activity = target as PlayingActivity2
                // Same pattern keyed on difViewBottom. loadImage10D gets a LoadImageCoroutine with
                // kind 1 and Int.MAX_VALUE.
                if (activity.difViewBottom.measuredWidth != 0) {
                    activity.difViewBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    activity.readyToReload = true
                    AppContainer.prefs().loadImage10D(true, LoadImageCoroutine(activity, 1), Int.MAX_VALUE)
                }
            }
            else -> {
                // PlayingBindingTwo listener
                val binding = target as PlayingBindingTwo
                (binding.card as CardView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = (binding.card as CardView).measuredWidth
                val lp = (binding.card as CardView).layoutParams
                // The listener is removed before the width is read, so a width of 0 on this pass
                // leaves height 0. Otherwise the height is the width divided by maxAspect,
                // truncated: 900 with maxAspect 1.5 gives 600.
                lp.height = (width / AppContainer.prefs().maxAspect).toInt()
                (binding.card as CardView).layoutParams = lp
            }
        }
    }
}
