/*
 * Watches every activity the application creates and keeps the one whose class sits under an ad
 * network package. For that activity it starts the close-button overlay coroutine on the ads
 * manager's UI scope.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the ad network's full-screen activity while it is open and lays the close button over it.
 */
class AdActivityLifecycleTracker(val manager: AdsManager) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var adActivity: Activity? = null

    /**
     * The match is by class-name prefix, so any class under com.vungle. counts, while the trailing
     * dot keeps a package such as com.vunglex out.
     */
    private fun isAdActivity(activity: Activity) = AD_PACKAGES.any { activity.javaClass.name.startsWith(it) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isAdActivity(activity)) return
        adActivity = activity
        @Suppress("UNCHECKED_CAST")
        manager.uiScope.launch(block = CloseButtonOverlay(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This is an identity check, so destroying any other activity leaves the held ad activity
        // in place.
        if (activity === adActivity) adActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        val AD_PACKAGES = listOf("com.applovin.", "com.vungle.", "com.yandex.", "com.unity3d.", "com.facebook.ads.")
    }
}
