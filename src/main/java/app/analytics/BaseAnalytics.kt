/*
 * Sets up Firebase Analytics, Facebook app events and a main-thread coroutine scope once at
 * construction, then offers two reporting paths. logEvent hands the event name, its parameters and
 * this instance to a LogEventCoroutine launched on that scope, and returns the Job.
 * reportAdRevenue sends one paid ad impression both to Firebase as a bundle and to AppMetrica as
 * an AdRevenue record.
 */
package app.analytics

import android.app.Application
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica

import java.util.Currency

abstract class BaseAnalytics(application: Application) {
	val scope: CoroutineScope
	val facebookLogger: AppEventsLogger
	var initialized = true
	val firebaseAnalytics: FirebaseAnalytics?

	fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()): Job {
		val task = LogEventCoroutine(this, eventName, params)
		return scope.launch(block = task)
	}

	fun reportAdRevenue(
		value: Double, network: String?, format: String?,
		unitName: String?, currencyCode: String
	) {
		val bundle = Bundle().apply {
			putString("ad_platform", network)
			putString("ad_source", "")
			putString("ad_format", format)
			putString("ad_unit_name", unitName)
			putDouble("value", value)
			// The value times one million, truncated toward zero: 1.25 gives 1250000.
			putLong("valuemicros", (value * 1000000).toLong())
			putString("currency", currencyCode)
		}
		if (firebaseAnalytics != null) firebaseAnalytics.logEvent("paid_ad_impression", bundle)

		var adType = AdType.INTERSTITIAL
		// Any other format, including null, is reported to AppMetrica as an interstitial.
		if(format == "rewarded" || format == "rewarded_video") adType = AdType.REWARDED

		// Currency.getInstance throws for an unknown code, and by then the Firebase event has
		// already been sent.
		val adRevenue = AdRevenue.newBuilder(value, Currency.getInstance(currencyCode))
			.withAdNetwork(network).withAdPlacementName("")
			.withAdType(adType)
			.withAdUnitName(unitName).build()
		AppMetrica.reportAdRevenue(adRevenue)
	}

	companion object {
		fun logEventDefault(analytics: GameAnalytics, eventName: String) {
			analytics.logEvent(eventName, emptyMap())
		}
	}
	init {
		scope = CoroutineScope(Dispatchers.Main)

		firebaseAnalytics = FirebaseAnalytics.getInstance(application)

		FacebookSdk.setAutoInitEnabled(true)
		FacebookSdk.sdkInitialize(application)
		AppEventsLogger.activateApp(application)
		facebookLogger = AppEventsLogger.newLogger(application)

	}
}
