/*
 * Dismiss listener that chooses its cleanup by kind: 0 and 1 clear the reporting flag on the
 * matching playing activity, 2 delegates to the target's own type, and any other value clears an
 * AdsManager's dialog and showing-ad state.
 */
package app.async

import android.content.DialogInterface
import app.ads.AdsManager
import app.container.AppContainer
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2

class DismissListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Each branch casts target unchecked, so a kind paired with the wrong target type throws
        // ClassCastException.
        when (kind) {
            0 ->
                (target as PlayingActivity).isReporting = false

            1 ->
                (target as PlayingActivity2).isReporting = false

            2 ->
                com.vungle.ads.internal.presenter.x_2.b(
                    target as com.vungle.ads.internal.presenter.x_2,
                    di,
                )

            else -> {
                val adsManager = target as AdsManager
                adsManager.dialog = null
                AppContainer.instance().setShowingAd(false)
            }
        }
    }
}
