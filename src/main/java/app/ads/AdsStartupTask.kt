/*
 * Maps an integer id to one callable behaviour, so the shared instances in the companion can be
 * passed as listeners and providers. Ids 0–8 and 12 call runTask, which acts only for 1–5. Ids 9,
 * 10 and 14 build a new map, cache or serializer, 11 returns Instance.instance, and 13 returns
 * null. Any other id returns a metadata table.
 */
package app.ads

import app.analytics.GameAnalytics
import app.cache.Instance
import app.cache.ReferenceCache
import app.container.AppContainer
import app.container.AppContainer.appPrefs
import app.factories.DefaultFactory
import app.factories.ProviderAFactory
import app.factories.ProviderBFactory
import app.factories.ProviderCFactory
import app.factories.ProviderDFactory
import app.lang.observeSelectedLang
import app.metadata.MetadataTable
import app.serialization.Serializer
import app.ui.AppUtils
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

// One callable per id: some ids run a task, the others create or return a value.
class AdsStartupTask(val id: Int) : () -> Any? {

    /**
     * Ids 15–18 pick a provider table, and any other id, such as 19, gets the default table.
     */
    fun getFactory(): MetadataTable = when (id) {
        15 -> ProviderAFactory.table
        16 -> ProviderBFactory.table
        17 -> ProviderCFactory.table
        18 -> ProviderDFactory.table
        else -> DefaultFactory.table
    }

    override fun invoke(): Any? {
        return when (id) {
            // runTask returns Unit, so these ids hand Unit to the caller.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 12 -> runTask()
            9 -> ConcurrentHashMap<Any, Any>()
            10 -> ReferenceCache()
            11 -> Instance.instance
            13 -> null
            14 -> Serializer()
            else -> getFactory()
        }
    }

    fun runTask() {
        when (id) {
            1 -> {
                // count watched videos and report milestones
                val prefs = appPrefs()
                // The counter is incremented and then read back from prefs, so the milestone check
                // sees the new value.
                prefs.putInt(prefs.getInt("showed_video", 0) + 1, "showed_video")
                // This throws if analytics isn't set up.
                val analytics = AppContainer.analytics!!
                val videoShow = appPrefs().getInt("showed_video", 0)
                if (GameAnalytics.isMilestone(videoShow)) {
                    analytics.logEvent("ad_video$videoShow")
                }
                // This fires only when the new count equals exactly 10.
                if (videoShow == 10) {
                    analytics.facebookLogger?.logEvent("fb_mobile_initiated_checkout")
                }
            }

            2 -> {
                AppContainer.scope.launch { observeSelectedLang() }
            }

            // Ids 3–5 open the store page for the current activity, or do nothing when there is
            // none.
            3, 4, 5 -> {
                AppContainer.currentActivity?.let { AppUtils.openOwnStorePage(it) }
            }
        }
    }

    companion object {
        val idle = AdsStartupTask(0)
        val videoShown = AdsStartupTask(1)
        val startCheckout = AdsStartupTask(2)
        val dismissDialogA = AdsStartupTask(3)
        val dismissDialogB = AdsStartupTask(4)
        val dismissDialogC = AdsStartupTask(5)
        val dismissDialogD = AdsStartupTask(6)
        val dismissDialogE = AdsStartupTask(7)
        val dismissDialogF = AdsStartupTask(8)
        val mapFactory = AdsStartupTask(9)
        val adFactory = AdsStartupTask(10)
        val dismissDialogG = AdsStartupTask(12)
        val nullFactory = AdsStartupTask(13)
        val providerA = AdsStartupTask(15)
        val providerB = AdsStartupTask(16)
        val providerC = AdsStartupTask(17)
        val providerD = AdsStartupTask(18)
        val abProviderE = AdsStartupTask(19)
    }
}
