/*
 * Keeps game progress in AppPrefsBase preferences and sends level work to one of two LevelsManager
 * instances, picked by the stored "hasMode10D" flag. Building it registers a rewarded-ad listener
 * and starts a level reload. Completing a level updates the star and completion counters, sends
 * analytics events and a leaderboard score, then releases the levels and calls back. Level loads
 * run on AppContainer.scope, and mutex ensures only one loadCurrentLevel runs at a time; image
 * loads go to loadScope. The companion decides from the completed-level count whether an
 * interstitial ad is due.
 */
package app.levels

import android.content.Context
import android.graphics.Rect
import android.os.Build

import app.analytics.BaseAnalytics
import app.analytics.GameAnalytics
import app.container.AppContainer
import app.core.ChangeListener
import app.core.EventName
import app.core.ListenerRegistry
import app.logging.AppLog
import app.billing.AppPrefsBase
import app.callbacks.CompletionCallback

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.games.Games

import free.puzzle.game.spot.the.difference.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GameManager(context: Context) : AppPrefsBase(context) {

    val minAspect: Float = 1.2413793f
    val maxAspect: Float = 1.6f
    val preloadCount: Int = 3
    val defaultHintCount: Int = 1
    val classicLevels: LevelsManager = LevelsManager(context)
    val levels10D: Mode10DRepository = Mode10DRepository(context)

    init {
        // Subscribe to rewarded-ad events (a listener is added only once)
        val listener = RewardedAdListener(this, 0)
        val listeners = ListenerRegistry.listeners
        val type = EventName.ADD_REWARDED
        synchronized(listeners) {
            // The first listener for this event creates the list. Later ones are added only if
            // contains, which relies on equals, does not find a match.
            if (listeners[type] == null) {
                listeners[type] = mutableListOf<ChangeListener>(listener)
            } else if (!listeners[type]!!.contains(listener)) {
                listeners[type]!!.add(listener)
            }
        }
    }

    /**
     * awaitLoadState waits while this is Loaded or None. onLevelsDownloaded sets it to Hard or
     * Default.
     */
    var loadState: LoadState = LoadState.None
    val mutex: Mutex = Mutex()
    val defaultLoadMode: Int = 1

    /**
     * Kotlin runs initializers and init blocks from top to bottom. So loadState, mutex and
     * defaultLoadMode are set before this launch, while the fields declared below are set only
     * afterwards, even though the coroutine may already be running.
     */
    init {
        // The level data of the current difficulty loads as soon as the game manager exists.
        reload(false, null)
    }

    var levelInProgress = false
    var levelsCompletedInSession = 0
    var imageUpdatePending = false
    var classicImageSaved: Boolean = false
    var mode10DImageSaved = false

    fun completeLevel(stars: Int, callback: CompletionCallback) {
        // Stars add up across levels. For example, 7 stored plus 3 earned stores 10.
        putInt(stars + getInt("star_count", 0), "star_count")
        levelsCompletedInSession += 1
        // The counter goes up before idLev is read, so the first completion reports id 1.
        putInt(levelsCompleted() + 1, "levelsCompleted")
        val cp = AppContainer.analytics!!
        val idLev: Int = levelsCompleted()
        cp.logEvent("level_complete", mapOf("id" to idLev))
        val rt = emptyMap<String, Any>()

        logLevelAchieved(idLev == 1, idLev)
        if (GameAnalytics.isMilestone(idLev)) {
            BaseAnalytics.logEventDefault(cp, "level_complete$idLev")
            // Level 1 skips this AppsFlyer milestone event because logLevelAchieved has already
            // sent af_tutorial_completion for it.
            if (idLev != 1) {
                AppsFlyerLib.getInstance()
                    .logEvent(AppContainer.app(), "level_complete$idLev", rt)
            }
        }

        val logger = cp.facebookLogger
        // Only completions 1, 5 and 10 send a Facebook event.
        when (idLev) {
            1 -> logger?.logEvent("fb_mobile_tutorial_completion")
            5 -> logger?.logEvent("fb_mobile_add_to_wishlist")
            10 -> logger?.logEvent("fb_mobile_add_to_cart")
        }
        val signIn = AppContainer.gamesSignIn
        if (signIn != null) {
            val starCount = getInt("star_count", 0)
            // Once a games sign-in exists, a missing current activity makes this throw.
            val activity = AppContainer.currentActivity!!
            val account = signIn.account
            if (account != null) {
                // The score submitted is the running star total, not the stars from this level.
                Games.getLeaderboardsClient(activity, account).submitScore(
                    activity.getString(R.string.leaderboard_id),
                    starCount.toLong()
                )
            }
        }

        // The callback receives null, and only after the level release has finished.
        currentLevels().releaseLevelsAsync(false) { callback.onFinished(null) }

    }

    private fun logLevelAchieved(isFirst: Boolean, idLevel: Int) {
        if (isFirst)
            AppsFlyerLib.getInstance().logEvent(AppContainer.app(), "af_tutorial_completion", emptyMap<String, Any>())
        else
            AppsFlyerLib.getInstance().logEvent(AppContainer.app(), "af_level_achieved", mapOf(AFInAppEventParameterName.LEVEL to idLevel))

    }

    fun currentLevels(): LevelsManager {
        // The flag defaults to false, which selects the classic levels.
        val t: LevelsManager = if (getBoolean("hasMode10D", false))
            levels10D
        else
            classicLevels
        return t
    }

    fun spotsCount(): Int {
        // Returns 5 when no level is loaded.
        return currentLevels().currentLevel?.spotsCalculated?.size ?: 5
    }

    fun hintCount(): Int {
        // Before the tutorial is complete, this always reports 1 and setHintCount stores nothing,
        // so hints used in the tutorial leave the stored count unchanged.
        return if (isTutorialComplete())
            getInt("hint_count", defaultHintCount)
        else
            1
    }

    fun setHintCount(hintCount: Int) {
        if (isTutorialComplete()) {
            // Negative values are clamped to 0. For example, -2 stores 0.
            putInt(Math.max(hintCount, 0), "hint_count")
        }
    }

    fun levelId(): Int {
        // Returns -1 when no level is loaded.
        return (currentLevels().currentLevel?.id ?: -1)
    }

    fun foundSpotsCount(): Int {
        var count = 0
        val spots = currentLevels().currentLevel?.spotsCalculated
        if (spots != null) {
            for (spot in spots) {
                if (spot.solved) {
                    count++
                }
            }
        }
        return count
    }

    fun hintRect(): Rect {
        // Returns an empty Rect when no level is loaded.
        return currentLevels().currentLevel?.getHintRect() ?: Rect()
    }

    fun saveLevelImage(hasMode10d: Boolean, imageSaved: Boolean, jpgImgPath: String?) {
        if (hasMode10d) {
            // The saved flag is written on AppContainer.prefs(), not on this instance. The mode
            // flag and the image path are then stored as well.
            AppContainer.prefs().mode10DImageSaved = imageSaved
        } else AppContainer.prefs().classicImageSaved = imageSaved
        putBoolean("hasMode10D", hasMode10d)
        val lot = AppContainer.prefs().editor
        lot.putString("jpegImgPath", jpgImgPath)
        lot.save()
    }

    fun initLevels(
        hasMode10D: Boolean,
        onInit: (() -> Unit)?
    ): Job {
        // The flag is written inside the coroutine before currentLevels() runs, so the manager for
        // the new mode is the one that loads.
        return AppContainer.scope.launch {
            putBoolean("hasMode10D", hasMode10D)
            currentLevels().loadCurrentLevel()
            onInit?.invoke()
        }

    }

    /** Loads the level data of the current difficulty (LevelLoader), then runs onFinished. */
    fun reload(forceReload: Boolean, onFinished: (() -> Unit)?) {
        AppContainer.scope.launch { LevelLoader(this@GameManager, forceReload, onFinished).run() }
    }

    /** A downloaded level list is stored: the data of the current difficulty is loaded. */
    fun onLevelsDownloaded() {
        // The difficulty preference picks the state. For example, true gives Hard and a missing
        // value gives Default.
        loadState = if (getBooleanPref("isHightDifficulty", false)) LoadState.Hard else LoadState.Default
    }

    /** Attempts of a 5D image load before the retry dialog. */
    fun imageLoadAttempts(): Int = preloadCount

    /** Loads the current 5D level and its image; onDone gets the result (LoadImageCoroutine). */
    fun loadImage5D(
        isFirstRun: Boolean = false,
        hasLimit: Boolean = true,
        attemptCount: Int = imageLoadAttempts(),
        onDone: (suspend (Boolean, LevelImages) -> Unit)? = null
    ) {
        AppContainer.loadScope.launch(block = LoadImageCoroutine(attemptCount, this, onDone, isFirstRun, hasLimit))
    }

    /** Loads the current 10D level and its image; retries Int.MAX_VALUE means none (StartImageLoad). */
    fun loadImage10D(forceReload: Boolean, onDone: (suspend (Boolean, String?) -> Unit)?, retries: Int) {
        AppContainer.loadScope.launch { StartImageLoad(retries, this@GameManager, onDone, forceReload).run() }
    }

    // Suspends while the state is Loaded or None
    suspend fun awaitLoadState() {
        // Checks every 50 ms and has no timeout, so it waits until loadState changes.
        while (true) {
            val state = loadState
            if (state != LoadState.Loaded && state != LoadState.None) {
                return
            }
            delay(50)
        }
    }

    fun loadNextLevel(
        save: Boolean = false,
        continuation: ((Boolean, Int, Int) -> Unit)? = null,
        visibleMiniPreview: Int = 2
    ) {
        AppContainer.scope.launch {
            // The lock covers only the load. The continuation runs after the lock is released and
            // reads levelId from whichever manager is current at that moment.
            mutex.withLock {
                currentLevels().loadCurrentLevel()
            }
            continuation?.invoke(save, levelId(), visibleMiniPreview)
        }
    }

    fun loadLevel(
        isTutor: Boolean = false,
        save: Boolean = false,
        id: Int = defaultLoadMode,
        onInit: ((Boolean, Int, Int) -> Unit)? = null
    ) {
        AppContainer.scope.launch {
            mutex.withLock {
                currentLevels().loadCurrentLevel()
            }
            // Only a saving load runs processNextLevels, and isTutor is passed as its reset flag.
            if (save) {
                currentLevels().processNextLevels(isTutor)
            }
            onInit?.invoke(isTutor, levelId(), id)
        }
    }

    /** True while the daily bonus dialog is shown. */
    var isDailyBonus = false

    /** The splash opens the main menu once the tutorial is complete, else the first level. */
    fun shouldShowMainMenu(): Boolean = isTutorialComplete()

    fun levelsCompleted(): Int = getInt("levelsCompleted", 0)
    fun isTutorialComplete(): Boolean {
        val istutor = getBoolean("tytorIsComplete", false)
        // Every call also writes "isTutor" as the opposite value, so hintCount and setHintCount
        // write it too.
        putBoolean("isTutor", !istutor)

        return istutor
    }

    /**
     * Win screen: an interstitial when the rule says one is due ([interstitialNeeded]); [onDone] runs
     * once it is closed, or at once when none is shown.
     */
    fun requestInterstitial(current: Boolean, onDone: () -> Any?) {
        val ads = AppContainer.adsManager
        // The ad is tried only when one is due. onDone is stored as afterInterstitial only if the
        // ad actually showed; otherwise it runs at once.
        if (interstitialNeeded(current, false) && ads.showInterstitial(false)) {
            ads.afterInterstitial = onDone
            return
        }
        onDone()
    }

    companion object {
        /**
         * Worked case: with "noAdsBuying" set the answer is always false. The step starts at 9 on
         * API level M or lower and at 3 otherwise. At 20 or more completed levels with current
         * true, the step becomes 1. Otherwise 40 or more gives 2 and 500 or more gives 1. An ad is
         * due when the count is above 8 and divisible by the step. On a newer device, 12 levels
         * gives 12 % 3 == 0, so true; 41 with current false gives step 2, so false.
         */
        fun interstitialNeeded(current: Boolean, interLockerShowed: Boolean): Boolean {
            if (AppContainer.prefs().getBoolean("noAdsBuying", false))
                return false

            var loop = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                9
            else
                3
            val currLev = if (interLockerShowed) {
                AppContainer.prefs().levelsCompleted() + 1
            } else
                AppContainer.prefs().levelsCompleted()
            if (currLev < 20 || !current) {
                if (currLev >= 500) {
                    loop = 1
                } else if (currLev >= 40) {
                    loop = 2
                }
            } else {
                loop = 1
            }
            var res = false
            if (currLev > 8 && currLev % loop == 0)
                res = true

            AppLog.log("ads interNeededShow = $res")
            return res
        }
    }
}
