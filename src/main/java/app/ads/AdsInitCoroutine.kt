/*
 * Creates the AdManager, stores it in adSet and sets its interstitial and rewarded unit ids. It
 * then starts AppLovin SDK initialization with the key from resources, MAX mediation and a
 * BillingUpdateListener over the new AdManager. After that it wires that AdManager's callbacks
 * back to this AdsManager and to the video counter task.
 */
package app.ads

import ads.AdManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.BillingUpdateListener
import app.logging.AppLog
import app.container.AppContainer
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AdSettings
import free.puzzle.game.spot.the.difference.R

suspend fun AdsManager.runAdsInit() {
    AppLog.log("Ads Init in UI")
    AdManager().also { adSet = it }
        .apply {
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID"
        }
        .apply {
            context = AppContainer.application()
            AdSettings.setDataProcessingOptions(arrayOf())
            val sdkConfiguration =
                AppLovinSdkInitializationConfiguration.builder(context.getString(R.string.applovin_key), context)
                    .setMediationProvider("max")
                    .build()
            AppLovinSdk.getInstance(context).initialize(sdkConfiguration, BillingUpdateListener(this))
        }
    // This is set right after initialize is called, not from the SDK listener. init set it to
    // false earlier, so later init calls stay blocked either way.
    adsInitialized = true
    adSet?.apply {
        onSuccess = AdLoadFailureHandler(this, this@runAdsInit, 0)
        onFailure = AdLoadFailureHandler(this, this@runAdsInit, 1)
        scope = ProcessLifecycleOwner.get()
        onClosed = AdsStartupTask.videoShown
    }
}
