/*
 * Adds game-specific events on top of the base analytics. Construction runs the base SDK setup
 * first, then initialises AppsFlyer with a key from string resources and sets the sync endpoint.
 * Most report methods build a small parameter map and pass it to logEvent. reportMiniGame calls
 * AppMetrica directly instead, and syncUserData snapshots stored player state and launches a
 * StatSendCoroutine on NetworkConstants.SCOPE.
 */
package app.analytics

import android.os.Build

import com.appsflyer.AppsFlyerLib
import com.melvotor.s5differences.GameApplication

import app.billing.NetworkConstants
import app.billing.StatSendCoroutine
import kotlin.Pair as IntPair
import kotlin.collections.mapOf as mapOfPairs
import kotlin.collections.mutableMapOf as mutableMapOfPairs
import kotlinx.coroutines.launch

import free.puzzle.game.spot.the.difference.R

import io.appmetrica.analytics.AppMetrica

import java.util.Locale

import app.container.AppContainer

class GameAnalytics(val application: GameApplication) : BaseAnalytics(application) {
	val syncUrl: String
	var syncEnabled = false

	fun syncUserData() {
		// Every value is read from AppContainer.prefs() at call time, and locale is passed as the
		// Locale object itself rather than as a string.
		val params = mapOfPairs(
			IntPair("os", "Android"),
			IntPair("user_id", AppContainer.prefs().getUdid()),
			IntPair("build", 411002),
			IntPair("android_sdk", Build.VERSION.SDK_INT),
			IntPair("current_image_id", AppContainer.prefs().levelId()),
			IntPair("current_hints", AppContainer.prefs().hintCount()),
			IntPair("total_levels_completed", AppContainer.prefs().levelsCompleted()),
			IntPair("total_interstitials", AppContainer.prefs().getInt("showed_interstitial", 0)),
			IntPair("total_videos", AppContainer.prefs().getInt("showed_video", 0)),
			IntPair("locale", Locale.getDefault()),
			IntPair("fbm_token", AppContainer.prefs().prefs.getString("fbm_token", "")!!)
		)

		val task = StatSendCoroutine(syncUrl, params)
		NetworkConstants.SCOPE.launch(block = task)
	}

	fun reportTutorialComplete(millis: Long) {
		// Counts whole 20-second steps, capped at 5: 45000 ms gives 2.25, floored to 2, and 130000
		// ms gives 6, capped to 5.
		val speedBucket = Math.min(5, Math.floor((millis / 20000.0f).toDouble()).toInt())
		logEvent("tutorial_complete", mapOfPairs(IntPair("speed", speedBucket)))
	}

	fun reportImageReport(imageId: Int, responseId: Int, responseCode: String?) {
		// The image and response ids are joined, so 12 and 3 give "12:3"; a null responseCode is
		// sent as the text "null".
		val params = mapOfPairs(IntPair("id", "$imageId:$responseId"), IntPair("response_id", responseCode.toString()))
		logEvent("image_report", params)
	}

	fun logInterstitialNoFill(network: String) {
		logEvent("ad_interstitial_nofill", mapOfPairs(IntPair("network", network)))
	}

	fun reportLike(id: Int, like: Boolean) {
		val params = mapOfPairs(IntPair("image", id), IntPair("status", (if (like) 1 else 0)))
		logEvent("like", params)
	}

	companion object {
		/**
		 * Milestones thin out as counts grow: 1 and every 5th up to 30 (0 also passes), every 10th
		 * up to 100, every 50th up to 500, every 100th up to 1000, then every 500th. So 40 and
		 * 1500 pass, while 35 and 1200 do not.
		 */
		fun isMilestone(count: Int): Boolean {
			if (count <= 30) {
				return count == 1 || count % 5 == 0
			}
			if (count <= 100) return count % 10 == 0
			if (count <= 500) return count % 50 == 0
			if (count <= 1000) return count % 100 == 0
			return count % 500 == 0
		}

		fun reportHintUse(analytics: GameAnalytics, hintId: Int) {
			// The hint id is sent under the key "image".
			analytics.logEvent("hint_use", mutableMapOfPairs(IntPair("image", hintId)))
		}

		fun reportBitmapFailure(analytics: GameAnalytics) {
			val levelId = AppContainer.prefs().levelId()
			analytics.logEvent(
				"winactivity_bmp_fail",
				mapOfPairs(IntPair("level_id", levelId))
			)
		}

		fun reportMiniGame(status: String) {
			AppMetrica.reportEvent("mini_game",
				mapOfPairs(IntPair("status", status))
			)
		}
	}

	init {
		// No conversion listener is passed to AppsFlyer.
		AppsFlyerLib.getInstance().init(
			application.getString(R.string.appsflyer_key), null, application
		)
		syncUrl = "https://stats.example/sync.php"
	}
}
