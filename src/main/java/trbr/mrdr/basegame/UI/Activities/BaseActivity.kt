/*
 * Shared Activity base that keeps AppContainer and ActivityTracker in step with the lifecycle,
 * logs each lifecycle step through ErrorLogger, and sets up a fullscreen immersive window whenever
 * content is set. onResume registers the activity in ActivityTracker and cancels any pending
 * tracker job. onPause removes it and, when the set becomes empty, launches
 * ActivityTrackerCoroutine on IO, so moving between two activities cancels that job on the next
 * resume. AppContainer.currentActivity is set at construction and on resume, and cleared on
 * destroy only if it still points here. Subclasses get mainScope and ioScope, which this base
 * class never cancels.
 */
package trbr.mrdr.basegame.UI.Activities

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.ActivityTracker
import app.core.ActivityTrackerCoroutine
import app.container.AppContainer
import app.core.ErrorLogger
import ld.GoogleSignInCoroutine
import app.logging.DebugLog

/**
 * Base Activity que gerencia ciclo de vida, tracking de atividades, debug, fullscreen e coroutines.
 */
open class BaseActivity : AppCompatActivity() {

    // =======================
    // Coroutines
    // =======================
    val mainScope = CoroutineScope(Dispatchers.Main)
    var ioScope = CoroutineScope(Dispatchers.IO)

    // =======================
    // Propriedades
    // =======================
    var immersiveMode = true
    /**
     * Backing cache for simpleName, filled on the first read.
     */
    var cachedSimpleName: String? = null

    // =======================
    // Inicialização
    // =======================
    init {
        // Runs in the constructor, before onCreate, so the activity becomes current as soon as it
        // is instantiated.
        AppContainer.currentActivity = this
    }

    // =======================
    // Getters
    // =======================
    val simpleName: String
        get() {
            if (cachedSimpleName == null) {
                // Example: a localClassName of "UI.Activities.S5DActivity" yields "S5DActivity"; a
                // name without dots is kept whole.
                cachedSimpleName = localClassName.substringAfterLast('.')
            }
            return cachedSimpleName!!
        }

    // =======================
    // Fullscreen
    // =======================
    fun applyFullscreen() {
        // Portrait is locked whether or not immersiveMode is on.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        if (immersiveMode) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            val decorView = window.decorView
            // Only the layout-fullscreen flag is set here, letting content draw behind the
            // transparent status bar; hideSystemUi later replaces these flags with a wider set.
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = flags
            window.statusBarColor = Color.TRANSPARENT

            supportActionBar?.hide()
        }
    }

    fun hideSystemUi() {
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                // Sticky immersive mode: bars revealed by a swipe hide again on their own.
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = flags
    }

    fun listenForUiVisibility() {
        if (immersiveMode) {
            hideSystemUi()
            // Re-applies the flags whenever the system changes bar visibility, for example after a
            // dialog or keyboard brings the bars back.
            window.decorView.setOnSystemUiVisibilityChangeListener {
                hideSystemUi()
            }
        }
    }

    // =======================
    // Lifecycle
    // =======================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.getInstance().log("$simpleName::OnCreate")
    }

    override fun onDestroy() {
        ErrorLogger.getInstance().log("$simpleName::onDestroy")

        // Another activity may already have made itself current in its own onResume, so the
        // reference is cleared only if it is still this one.
        if (AppContainer.currentActivity == this) AppContainer.currentActivity = null
        if (AppContainer.isActivityRunning) AppContainer.isActivityRunning = false

        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()

        // Stop DebugLog
        synchronized(DebugLog::class.java) {
            // Holding both the DebugLog class lock and its state lock makes the stopped check and
            // set one step, so the log line is written only on the first stop.
            synchronized(DebugLog.instance.state) {
                if (!DebugLog.instance.state.stopped) {
                    DebugLog.log("Stopping...")
                    DebugLog.instance.state.stopped = true
                }
            }
        }

        // ActivityTracker
        if (ActivityTracker.activities.remove(this) && ActivityTracker.activities.size == 0) {
            // Cancelling first keeps at most one pending tracker job.
            ActivityTracker.pendingJob?.cancel()
            ActivityTracker.pendingJob = CoroutineScope(Dispatchers.IO).launch {
                ActivityTrackerCoroutine().run()
            }
        }

        ErrorLogger.getInstance().log("$simpleName::onPause")
        AppContainer.activeService?.pause(false)
    }

    override fun onResume() {
        super.onResume()

        // The contains check keeps duplicate entries out when onResume runs again without a
        // matching pause.
        if (!ActivityTracker.activities.contains(this)) {
            ActivityTracker.activities.add(this)
            // A resuming activity cancels the job launched by the previous activity's onPause.
            ActivityTracker.pendingJob?.cancel()
            if (!ActivityTracker.isStarted) {
                ActivityTracker.start()
            }
        }

        ErrorLogger.getInstance().log("$simpleName::onResume")
        AppContainer.currentActivity = this
        // Bars are hidden again on every resume, since the system may have shown them while
        // paused.
        if (immersiveMode) hideSystemUi()

        AppContainer.activityListener?.onActivityResumed(this)
        AppContainer.refresh()

        // Launched on the app-wide scope, so it is not tied to this activity's lifetime.
        AppContainer.appScope.launch {
            GoogleSignInCoroutine().run()
        }

        DebugLog.resume()
    }

    override fun onStop() {
        super.onStop()
        ErrorLogger.getInstance().log("$simpleName::onStop")
        AppContainer.activityListener?.onActivityStopped(this)
    }

    // =======================
    // Layout
    // =======================
    final override fun setContentView(layoutResID: Int) {
        // Window flags are applied before the content is inflated; the visibility listener is
        // attached to the decor view afterwards.
        applyFullscreen()
        super.setContentView(layoutResID)
        listenForUiVisibility()
    }

    override fun setContentView(view: View?) {
        // Only this View overload keeps the screen on; the layout-id overload does not.
        view?.keepScreenOn = true
        applyFullscreen()
        super.setContentView(view)
        listenForUiVisibility()
    }

    // =======================
    // SharedPreferences
    // =======================
    final override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        // Every lookup goes through the application context, so all activities share the same
        // preferences files.
        return applicationContext.getSharedPreferences(name, mode)
    }

    // =======================
    // Helpers
    // =======================
    fun logActivityChange(newActivity: String) {
        ErrorLogger.getInstance().log("$simpleName change activity -> $newActivity")
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Final and only delegating, so subclasses cannot handle permission results here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
