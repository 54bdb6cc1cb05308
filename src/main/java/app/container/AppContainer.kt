package app.container

import android.app.Activity
import android.app.Application
import android.content.Context
import app.ads.AdsManager
import app.analytics.GameAnalytics
import app.billing.GamesSignIn
import app.core.PausableService
import app.game.GameRepository
import app.game.ImageStore
import app.game.LevelManager
import app.game.ProgressManager
import app.levels.GameManager
import app.levels.NoAdsBilling
import app.levels.SoundManager
import app.process.AppEnvironment
import app.stats.GameStats
import app.supervisor.ApplicationMonitor
import com.melvotor.s5differences.Data.UpdaterSystem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The one service locator: the application, the game manager, the scopes, the current activity and
 * the services the application creates. The shrunk accessors c0_2.Z() / X() / b0() are this object's
 * prefs() / analytics / remoteConfig(): a class in a kotlin.* package cannot be the project's own here
 * (Robolectric loads kotlin.* outside its sandbox), so their callers point here.
 */
object AppContainer {
    /** Set by BaseApplication at construction; a new application drops what the previous one made. */
    @JvmStatic
    var application: Application? = null
        set(value) {
            if (field !== value) {
                gameManager = null
                ads = null
            }
            field = value
        }

    fun app(): Application = application!!
    fun application(): Application = app()
    fun getAppContext(): Context = app().applicationContext
    fun appContext(): Context = getAppContext()
    fun context(): Context = getAppContext()

    private var gameManager: GameManager? = null

    /** The game manager and game prefs, made once per application. */
    @JvmStatic
    fun prefs(): GameManager = synchronized(this) {
        gameManager ?: GameManager(app()).also { gameManager = it }
    }

    fun appPrefs(): GameManager = prefs()
    fun instance(): GameManager = prefs()

    /** Background work of the whole app. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val levelScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The activity created or resumed last, cleared when it is destroyed. */
    @JvmStatic
    var currentActivity: Activity? = null
    var isActivityRunning = false
    var activeService: PausableService? = null
    var activityListener: Application.ActivityLifecycleCallbacks? = null

    /** Called on each resume: an activity is running while one is current. */
    fun refresh() {
        isActivityRunning = currentActivity != null
    }

    var analytics: GameAnalytics? = null
    private var ads: AdsManager? = null

    /** Interstitial and rewarded ads, one manager per application; started by the first game screen. */
    val adsManager: AdsManager
        get() = synchronized(this) { ads ?: AdsManager().also { ads = it } }
    var gamesSignIn: GamesSignIn? = null
    var noAdsBilling: NoAdsBilling? = null
    /** The server config check (made at app start). */
    var updateFetcher: app.levels.ConfigFetcher? = null
    var soundManager: SoundManager? = null

    var lowMemory = false
    var gameRepository: GameRepository? = null
    var appEnvironment: AppEnvironment? = null
    var gameStats: GameStats? = null
    var levelManager: LevelManager? = null
    var applicationMonitor: ApplicationMonitor? = null
    var progressManager: ProgressManager? = null
    var imageStore: ImageStore? = null

    /** Decides when the level list is fetched again (LevelLoader). */
    val updater: UpdaterSystem by lazy { UpdaterSystem(app()) }

    fun sessionManager(): SessionManager = SessionManager(prefs())
}

/** The user's session: its token is the id made once for this installation. */
class SessionManager(private val prefs: GameManager) {
    fun token(): String = prefs.getUdid()
}

fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
