/*
 * Holds the app's ad state and decides whether an interstitial or rewarded ad may be shown. init
 * runs only while adsInitialized is null and ads are enabled. It registers a lifecycle tracker,
 * sets the first delay and launches runAdsInit on the main scope, which fills adSet. Showing a
 * non-forced interstitial is gated by nextShowTime, which setDelay moves forward after each show,
 * and loads are skipped while an ad is already ready.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialog.AlertDialogBuilder
import app.async.DismissListener
import app.async.MessageButtonListener
import ads.AdManager
import app.logging.AppLog
import app.container.AppContainer
import app.container.AppContainer.appPrefs
import app.container.remoteConfig
import app.core.EventName
import app.core.ListenerRegistry
import ads.AdActivityLifecycleTracker
import app.state.AppState.activeDialog
import com.unity3d.ads.metadata.MetaData
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsManager {

    /**
     * This has three states: null before init, false while runAdsInit is pending, and true once it
     * has run. init proceeds only on null.
     */
    var adsInitialized: Boolean? = null

    var activity: Activity? = null
    var dialog: AlertDialog? = null
    var interstitialBusy = false
    /**
     * This holds the wall-clock millis of the last interstitial load request, which
     * reloadCoroutine compares against its poll interval.
     */
    var lastLoadTime = 0L
    /**
     * A non-forced interstitial is refused before this epoch-millis time.
     */
    var nextShowTime = 0L
    var adSet: AdManager? = null
    /** Runs once the interstitial being shown is closed. */
    var afterInterstitial: (() -> Any?)? = null
    val backgroundScope = CoroutineScope(Dispatchers.Default)
    val uiScope = CoroutineScope(Dispatchers.Main)

    fun init(activity: Activity) {
        if (appPrefs().adsEnabled && adsInitialized == null) {
            adsInitialized = false
            AppLog.log("Ads Init")
            val data = MetaData(activity)
            data.set("privacy.consent", true)
            data.commit()
            remoteConfig().getString("default_mediation")
            AppContainer.application().registerActivityLifecycleCallbacks(AdActivityLifecycleTracker(this))
            // Users with fewer than ten shown videos get the initial delay. For example, a counter
            // of 3 uses initialAdsDelay, and a counter of 10 uses adsDelay.
            if (appPrefs().videoShowCounter < 10) setDelay(appPrefs().initialAdsDelay)
            else setDelay(appPrefs().adsDelay)

            uiScope.launch {
                runAdsInit()
            }
        }
    }


    /**
     * A ready rewarded ad is preferred. Otherwise a rewarded load is requested and a ready
     * interstitial is tried, and if neither is ready the error dialog may appear.
     */
    fun showNextAd() {
        if (adSet?.rewardedAd?.isReady == true) adSet!!.rewardedAd?.run {
            if (isReady) showAd()
            setDelay(90L)
        } else {
            loadRewarded()
            if (adSet?.interstitialAd?.isReady == true) adSet!!.interstitialAd?.run {
                if (isReady) showAd()
                setDelay(remoteConfig().getLong("interstitial_delay"))
                // An ADD_REWARDED event is queued after the interstitial path is taken.
                ListenerRegistry.addPending(EventName.ADD_REWARDED, null)
            } else {
                // show the error dialog only when no other dialog is open
                val ownerActivity = activeDialog?.ownerActivity
                if (ownerActivity == null || ownerActivity.isDestroyed)
                    AppContainer.currentActivity?.let { current ->
                        current.runOnUiThread { showAdsErrorDialog(current) }
                    }
            }
        }
    }


    fun showAdsErrorDialog(context: Context) {
        if (AppContainer.prefs().getBoolean("ads_showing", false) && dialog == null) {
            val curTime = System.currentTimeMillis()
            val lastAdTime = AppContainer.prefs().sharedPreferences.getLong("time_show_ads", 0L)
            // If the stored last ad time is older than adIntervalMillis, the ads_showing flag is
            // cleared and no dialog is shown.
            if (curTime - lastAdTime > AppContainer.prefs().adIntervalMillis) {
                AppContainer.prefs().setAdsShowing(false)
                return
            }
            dialog = AlertDialogBuilder(context).run {
                setTitle(R.string.ads_error_title)
                setMessage(R.string.ads_error_message)
                setNegativeButton(R.string.no, MessageButtonListener(6))
                setPositiveButton(R.string.ok, DialogClickListener(0, AdsStartupTask.idle))
                setOnDismissListener(DismissListener(this@AdsManager, 3))
                show()
            }
        }
    }

    fun loadInterstitial() {
        // This is skipped when adSet doesn't exist yet or an interstitial is already ready.
        // lastLoadTime changes only when a load is actually requested.
        if (adSet != null && adSet?.interstitialAd?.isReady != true) {
            lastLoadTime = System.currentTimeMillis()
            adSet?.load_interstitial()
        }
    }

    fun loadRewarded() {
        if (adSet != null && adSet?.rewardedAd?.isReady != true) adSet?.load_rewarded()
    }

    fun setDelay(delay: Long) {
        // The delay is in seconds, so setDelay(90) puts nextShowTime 90,000 ms ahead of now.
        nextShowTime = System.currentTimeMillis() + delay * 1000
    }


    fun showInterstitial(force: Boolean): Boolean {
        // force skips the nextShowTime check but not the readiness check.
        if (!force) {
            val delay = nextShowTime - System.currentTimeMillis()
            AppLog.log("ads delay before show = $delay")
            if (delay > 0)
                return false
        }
        AppLog.log("showInterstitial: current = $activity")
        if (adSet?.interstitialAd?.isReady == true) {
            if (adSet?.let {
                    if (it.interstitialAd?.isReady == true) {
                        it.interstitialAd?.showAd()
                        true
                    } else false
                } == true) {
                setDelay(remoteConfig().getLong("interstitial_delay"))
                return true
            }
        }
        // This is reached only when nothing was shown.
        interstitialBusy = false
        return false
    }
}
