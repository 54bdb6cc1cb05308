/*
 * Handles a tooltip popup closing: it removes the tooltip's id from the manager's shown set, then
 * passes its div to the renderer's visibility tracking with a null view.
 */
package app.tooltip

import android.view.View
import android.widget.PopupWindow
import model.DivTooltip
import view.BindingContext
import view.Div2View
import view.TooltipRenderer

class TooltipDismissListener(
    private val manager: TooltipManager,
    private val divTooltip: DivTooltip,
    private val context: BindingContext,
    private val tooltipView: View,
    private val div2View: Div2View,
    private val anchor: View,
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        manager.shownTooltips.remove(divTooltip.id)

        val renderer = manager.tooltipRenderer
        TooltipRenderer.trackVisibility(renderer, context.divView, context.resolver, null, divTooltip.div)
        // Tracking restarts only when the renderer already maps this tooltip view to an entry.
        renderer.trackedViews()[tooltipView]?.let {
            renderer.startTracking(tooltipView, context, it)
        }
    }
}
