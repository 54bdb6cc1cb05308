package app.analytics

import android.os.Build

import com.appsflyer.AppsFlyerLib
import com.melvotor.s5differences.GameApplication

import app.billing.NetworkConstants
import app.billing.StatSendCoroutine
import app.collections.mapOfPairs
import app.collections.mutableMapOfPairs
import app.launch.CoroutineLaunchers
import app.pairs.IntPair
import app.state.AppState

import free.puzzle.game.spot.the.difference.R

import io.appmetrica.analytics.AppMetrica

import java.util.Locale

import kotlin.jvm.internal.c0_2

class GameAnalytics(val application: GameApplication) : BaseAnalytics(application) {
	val syncUrl: String
	var syncEnabled = false

	/**
	 * Sends a progress and device snapshot to syncUrl in the background; the build number is fixed
	 * here.
	 */
	fun syncUserData() {
		val params = mapOfPairs(
			IntPair("os", "Android"),
			IntPair("user_id", c0_2.Z().getUserId()),
			IntPair("build", 411002),
			IntPair("android_sdk", Build.VERSION.SDK_INT),
			IntPair("current_image_id", c0_2.Z().getCurrentImageId()),
			IntPair("current_hints", c0_2.Z().getHintCount()),
			IntPair("total_levels_completed", c0_2.Z().getCompletedLevelCount()),
			IntPair("total_interstitials", c0_2.Z().getInt("showed_interstitial", 0)),
			IntPair("total_videos", c0_2.Z().getInt("showed_video", 0)),
			IntPair("locale", Locale.getDefault()),
			IntPair("fbm_token", c0_2.Z().prefs.getString("fbm_token", "")!!)
		)

		val task = StatSendCoroutine(syncUrl, params, null)
		CoroutineLaunchers.launch(NetworkConstants.SCOPE, null, 0, task, 3)
	}

	fun reportTutorialComplete(millis: Long) {
		// 20-second buckets capped at 5: 45,000 ms gives 2, and 150,000 ms or more gives 5.
		val speedBucket = Math.min(5, Math.floor((millis / 20000.0f).toDouble()).toInt())
		logEvent("tutorial_complete", AppState.singletonMap(IntPair("speed", speedBucket)))
	}

	fun reportImageReport(imageId: Int, responseId: Int, responseCode: String?) {
		// A null responseCode is sent as the text "null".
		val params = mapOfPairs(IntPair("id", "$imageId:$responseId"), IntPair("response_id", responseCode.toString()))
		logEvent("image_report", params)
	}

	fun reportLike(id: Int, like: Boolean) {
		val params = mapOfPairs(IntPair("image", id), IntPair("status", (if (like) 1 else 0)))
		logEvent("like", params)
	}

	companion object {
		/**
		 * 1, then every 5 up to 30, every 10 up to 100, 50 up to 500, 100 up to 1000, then every
		 * 500. 0 also passes.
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
			analytics.logEvent("hint_use", mutableMapOfPairs(IntPair("image", hintId)))
		}

		fun reportBitmapFailure(analytics: GameAnalytics) {
			val levelId = c0_2.Z().getCurrentImageId()
			analytics.logEvent(
				"winactivity_bmp_fail",
				AppState.singletonMap(IntPair("level_id", levelId))
			)
		}

		/**
		 * Goes straight to AppMetrica, bypassing logEvent and its scope.
		 */
		fun reportMiniGame(status: String) {
			AppMetrica.reportEvent("mini_game",
				AppState.singletonMap(IntPair("status", status))
			)
		}
	}

	init {
		// AppsFlyer starts as soon as this object is built.
		AppsFlyerLib.getInstance().init(
			application.getString(R.string.appsflyer_key), null, application
		)
		syncUrl = "https://stats.example/sync.php"
	}
}
