/*
 * Sets the "noAdsBuying" preference and posts a pending NO_ADS_BUYING event when the purchase list
 * contains holder's productId. Other entries are ignored, and the search stops at the first match.
 */
package app.levels

import app.container.AppContainer
import app.core.EventName
import app.core.ListenerRegistry

class NoAdsPurchaseHandler(val holder: NoAdsBilling) {
    fun onPurchases(purchases: ArrayList<String>) {
        var succ: String? = null
        for (pchs in purchases) {
            if (pchs == holder.productId) {
                succ = pchs
                break
            }
        }
        if (null != succ) {
            AppContainer.prefs().putBooleanPref("noAdsBuying", true)
            ListenerRegistry.addPending(EventName.NO_ADS_BUYING, null)
        }
    }

}
