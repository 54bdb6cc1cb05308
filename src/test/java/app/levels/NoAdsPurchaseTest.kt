/*
 * Covers the no-ads purchase and the interstitial schedule. The first test builds a screen that
 * connects to billing and waits for product details. It starts a purchase that records nothing,
 * then records one through BillingClient.recordPurchase. It expects the noAdsBuying flag, a
 * NO_ADS_BUYING event to the registered listener and interstitialNeeded turning false. The second
 * test sets levelsCompleted to sample values and reads GameManager.interstitialNeeded for the next
 * or the current level, with and without the locker.
 */
package app.levels

import android.os.Looper
import app.async.GoogleBaseActivity
import app.container.AppContainer
import app.core.ChangeListener
import app.core.EventName
import app.core.ListenerRegistry
import com.android.billingclient.api.BillingClient
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Empty GoogleBaseActivity subclass used as the screen here and in LevelCompletionTest.
 */
class PurchaseTestActivity : GoogleBaseActivity()

@RunWith(RobolectricTestRunner::class)
class NoAdsPurchaseTest {
    /**
     * Returns quietly on timeout, so callers assert afterwards.
     */
    private fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun unpaidByDefaultThenARecordedPurchaseSetsNoAdsAndStopsInterstitials() {
        val prefs = AppContainer.prefs()
        prefs.putBoolean("tytorIsComplete", true)
        // 9 completed levels make an interstitial due, so the later false result comes from the
        // purchase.
        prefs.putInt(9, "levelsCompleted")
        val events = LinkedBlockingQueue<EventName>()
        val listener = object : ChangeListener {
            override fun update(eventName: EventName) {
                events.add(eventName)
            }
        }
        ListenerRegistry.addListeners(arrayOf(EventName.NO_ADS_BUYING), listener)
        try {
            // The screen made once the tutorial is done connects to billing and restores: nothing is owned.
            val screen = Robolectric.buildActivity(PurchaseTestActivity::class.java).setup()
            val activity = screen.get()
            val holder = AppContainer.noAdsBilling!!
            idleUntil { holder.skuDetails.isNotEmpty() }
            holder.buyNoAds(activity)
            // The condition never holds, so this just runs the looper for 500 ms to let the
            // unrecorded purchase settle.
            idleUntil(500) { false }
            assertFalse(prefs.getBoolean("noAdsBuying", false))
            assertTrue(GameManager.interstitialNeeded(false, false))

            // Recording a purchase for the holder's productId is what completes the purchase.
            BillingClient.recordPurchase(holder.productId)
            idleUntil { prefs.getBoolean("noAdsBuying", false) }
            assertTrue(prefs.getBoolean("noAdsBuying", false))
            assertEquals(EventName.NO_ADS_BUYING, events.poll(5, TimeUnit.SECONDS))
            assertFalse(GameManager.interstitialNeeded(false, false))
            screen.destroy()
        } finally {
            // Removed in finally because ListenerRegistry is shared with other tests.
            ListenerRegistry.removeListener(listener)
        }
    }

    @Test
    fun interstitialFrequencyFollowsTheLevelCount() {
        val prefs = AppContainer.prefs()
        // Sets the completed count, then asks about the next level (current false) or the current
        // one, with the locker not shown.
        fun neededAt(level: Int, current: Boolean = false): Boolean {
            prefs.putInt(level, "levelsCompleted")
            return GameManager.interstitialNeeded(current, false)
        }
        // Never up to level 8, then every third level, every second from 40, every level from 500.
        assertFalse(neededAt(6))
        assertTrue(neededAt(9))
        // 9 is due and 10 is not (every third level); 41 is not due and 42 is (every second level
        // from 40); 501 is due (every level from 500).
        assertFalse(neededAt(10))
        assertFalse(neededAt(41))
        assertTrue(neededAt(42))
        assertTrue(neededAt(501))
        // For the current level, every level from 20.
        assertFalse(neededAt(19, current = true))
        assertTrue(neededAt(23, current = true))
        // The locker shown counts the pending level.
        prefs.putInt(8, "levelsCompleted")
        // With 8 completed no ad is due for the next level alone, but counting the locker's
        // pending level makes it due.
        assertTrue(GameManager.interstitialNeeded(false, true))
    }
}
