/*
 * Drives the ad manager under Robolectric. Building a GoogleBaseActivity subclass brings the ads
 * up, and startAds pumps the main looper until the interstitial and the rewarded ad both report
 * ready. watchAdScreen plays the fullscreen ad screen that a show starts and closes it through the
 * app's own button. The tests check the interstitial gate callback, the retry after a no-fill, the
 * hint reward for a watched video, and the error dialog when no video is ready. The @After hook
 * resets the static MaxFullscreenAd.fill so that a no-fill test cannot leak into the next one.
 */
package app.ads

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageButton
import app.async.GoogleBaseActivity
import app.container.AppContainer
import app.state.AppState
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.ads.MaxFullscreenAd
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Empty subclass; building it runs GoogleBaseActivity's setup, which starts the ads and gives the
 * error dialog an activity.
 */
class AdsTestActivity : GoogleBaseActivity()

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun events() = FirebaseAnalytics.getInstance(app).events.map { it.first }

    /**
     * Polls with a 5-second wall-clock cap and returns quietly on timeout, so each caller asserts
     * the condition again afterwards; the 20 ms sleep gives background threads time between
     * main-looper drains.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A game screen starts the ads; the SDK comes up and loads the first interstitial and video. */
    private fun startAds(): AdsManager {
        val prefs = AppContainer.prefs()
        prefs.putBoolean("tytorIsComplete", true)
        Robolectric.buildActivity(AdsTestActivity::class.java).setup()
        val ads = AppContainer.adsManager
        // Readiness is read through the nullable adSet, so a set that is not built yet simply
        // keeps the loop waiting.
        idleUntil { ads.adSet?.interstitialAd?.isReady == true && ads.adSet?.rewardedAd?.isReady == true }
        return ads
    }

    /** The ad screen the SDK opened: shown, then closed with the app's close button. */
    private fun watchAdScreen() {
        val intent = shadowOf(app).nextStartedActivity
        // The show must have started the SDK's fullscreen activity; its intent is then replayed
        // into a built activity so that its views exist.
        assertEquals(AppLovinFullscreenActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val content = screen.get().findViewById<FrameLayout>(android.R.id.content)
        // The close button is taken as the first child of the last view in the content frame, so
        // this depends on the overlay being added last.
        val overlay = content.getChildAt(content.childCount - 1) as android.widget.LinearLayout
        (overlay.getChildAt(0) as ImageButton).performClick()
        assertTrue(screen.get().isFinishing)
        // Taking the screen to destroy and idling the looper lets the ad's close callbacks run
        // before the caller asserts.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun fill() {
        // fill is static and shared by every test; failedLoadIsReportedAndRetried sets it to
        // false.
        MaxFullscreenAd.fill = true
    }

    @Test
    fun dueInterstitialIsShownThenTheWinFlowGoesOnAndANewOneLoads() {
        val ads = startAds()
        // With 9 levels completed an interstitial is due (every third level from 9), and
        // setDelay(0) removes the wait since the last ad, so the request below must show one.
        AppContainer.prefs().putInt(9, "levelsCompleted")
        ads.setDelay(0)
        var goneOn = false
        AppContainer.prefs().requestInterstitial(true) { goneOn = true }
        // The continuation is held back until the ad screen closes.
        assertFalse(goneOn)
        watchAdScreen()
        assertTrue(goneOn)
        assertTrue("ad_interstitial_impression" in events() && "paid_ad_impression" in events())
        assertEquals(1, AppContainer.prefs().getInt("showed_interstitial", 0))
        // A fresh interstitial is loaded after the show.
        idleUntil { ads.adSet?.interstitialAd?.isReady == true }
        assertTrue(ads.adSet?.interstitialAd?.isReady == true)

        // Not due at the next level: the flow goes on at once.
        AppContainer.prefs().putInt(10, "levelsCompleted")
        var again = false
        AppContainer.prefs().requestInterstitial(true) { again = true }
        assertTrue(again)
    }

    @Test
    fun failedLoadIsReportedAndRetried() {
        val ads = startAds()
        // With fill off, the next load fails.
        MaxFullscreenAd.fill = false
        ads.adSet!!.load_interstitial()
        idleUntil { "ad_interstitial_nofill" in events() }
        assertTrue("ad_interstitial_nofill" in events())
        // A pending retry shows up as an active child of the background scope's Job; the !!
        // assumes that the scope's context has a Job.
        assertTrue(ads.backgroundScope.coroutineContext[Job]!!.children.any { it.isActive })
    }

    @Test
    fun watchedVideoGivesAHintAndIsCounted() {
        val ads = startAds()
        val hints = AppContainer.prefs().hintCount()
        // With a rewarded ad ready, showNextAd opens it, and finishing its screen grants one hint.
        ads.showNextAd()
        watchAdScreen()
        // The hint is granted asynchronously after the close, hence the wait.
        idleUntil { AppContainer.prefs().hintCount() == hints + 1 }
        assertEquals(hints + 1, AppContainer.prefs().hintCount())
        assertEquals(1, AppContainer.prefs().getInt("showed_video", 0))
        assertTrue("ad_video1" in events())
    }

    @Test
    fun noVideoReadyWhileAnAdIsShowingOpensTheErrorDialog() {
        // The ads are off, so no video is ready; an ad was shown just now, and no other dialog is open.
        AppContainer.prefs().putBoolean("adsEnabled", false)
        AppState.activeDialog = null
        Robolectric.buildActivity(AdsTestActivity::class.java).setup()
        AppContainer.prefs().setShowingAds(true)
        val ads = AppContainer.adsManager
        ads.showNextAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ads.dialog?.isShowing == true)
        // The dialog the manager holds must be the one that Robolectric saw shown last.
        assertSame(ads.dialog, ShadowDialog.getLatestDialog())
    }
}
