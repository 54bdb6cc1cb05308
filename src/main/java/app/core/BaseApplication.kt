/*
 * Sets up the app for whichever process it runs in. It first works out the current process name
 * and uses it to decide which process this is, and only then activates analytics and builds shared
 * services. In the main process it starts a background thread that moves ListenerRegistry's
 * pending events to their listeners and creates the main thread supervisor. It then fills
 * AppContainer with the game's repository, managers and stores, and installs CrashReporter as the
 * default handler. The init block registers this instance in AppContainer before onCreate runs,
 * and every SharedPreferences request goes through SharedPrefsWrapper.
 */
package app.core

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import app.base.ActivityState
import app.container.AppContainer
import app.levels.SoundManager
import app.container.remoteConfig
import app.game.GameRepository
import app.game.ImageStore
import app.game.LevelManager
import app.game.ProgressManager
import app.prefs.SharedPrefsWrapper
import app.process.AppEnvironment
import app.process.ProcessInfo
import app.stats.GameStats
import app.supervisor.ApplicationMonitor
import app.supervisor.MainThreadSupervisor
import app.ui.AppContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvotor.s5differences.GameApplication
import free.puzzle.game.spot.the.difference.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.HashMap
import app.logging.Log

abstract class BaseApplication : ActivityState() {
    init {
        Log.debug("BaseApplication init  $this")
        // Forces the light theme app-wide; it is set during construction, so it is in place before
        // any activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // AppContainer.application is assigned at construction, so code running during onCreate
        // can already reach this instance.
        AppContainer.application = this
    }

    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        val sharedPreferences: SharedPreferences = super.getSharedPreferences(name, mode)
        // name is asserted non-null with !!, so a null name throws here instead of reaching the
        // wrapper, which takes the name along with the original preferences.
        return SharedPrefsWrapper.wrap(sharedPreferences, name!!)
    }

    override fun onCreate() {
        super.onCreate()
        Log.debug("onCreate $this")
        // The process name is resolved in up to three ways: the public API on Android P and later,
        // otherwise ActivityThread.currentProcessName by reflection, and if that fails the first
        // line of /proc/<pid>/cmdline, with an empty string as the last fallback.
        var processName: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        }
        else {
            try {
                processName = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName")
                    .invoke(null) as String
            }
            catch(th: Throwable) {
                th.printStackTrace()
                try {
                    processName = BufferedReader(FileReader(File("/proc/${Process.myPid()}/cmdline"))).use {
                        it.readLine()
                    }
                }
                catch(th2: Throwable) {
                    th2.printStackTrace()
                    processName = ""
                }
            }
        }
        // The part after the first colon is the subprocess name, so "com.example:Metrica" gives
        // "Metrica"; a name without a colon leaves ProcessInfo.subprocessName unchanged.
        val parts = processName.split(":").toTypedArray()
        if (parts.size > 1) {
            ProcessInfo.subprocessName = parts[1]
        }
        Log.debug("onCreate: $packageName == $processName (packageName == processName)")
        val isMainProcess: Boolean = packageName == processName
        val subprocessName = ProcessInfo.subprocessName
        // Analytics is activated only in the main process and in the Metrica subprocess, so other
        // subprocesses send no events.
        if (isMainProcess || subprocessName == "Metrica") {
            val config = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_pub_key)).build()
            AppMetrica.activate(applicationContext, config)
            AppMetrica.enableActivityAutoTracking(this)
            // Each listed package is looked up with the package manager; a found package is
            // recorded as true in the event map, and missing ones are left out of it.
            val strArr = arrayOf(
                "com.discord",
                "com.twitter.android",
                "com.facebook.katana",
                "com.facebook.lite",
                "com.pinterest",
                "com.instagram.android",
                "com.snapchat.android",
                "com.zhiliaoapp.musically",
                "com.nnxshcwrkg.scavengerhunt",
                "com.gamincat.jigsort",
                "net.wooga.junes_journey_hidden_object_mystery_game",
                "com.easybrain.find.the.difference",
                "spot.hidden.difference",
                "puzzle.game.find.differences",
                "com.superswell.findthedifference",
                "com.gamma.find.diff",
                "com.scopely.monopolygo",
                "com.master.triple3d.find"
            )
            val hashMap = HashMap<String, Any?>()
            var noneInstalled = true

            for (str: String in strArr) {
                val packageManager = applicationContext.packageManager
                var installed: Boolean
                try {
                    packageManager.getPackageInfo(str, 0)
                    installed = true
                }
                catch (e: PackageManager.NameNotFoundException) {
                    // NameNotFoundException means the package is not visible to this app, which
                    // counts as not installed.
                    installed = false
                }

                if (installed) {
                    hashMap.put(str, java.lang.Boolean.valueOf(true))
                    noneInstalled = false
                }
            }
            // If no listed package was found, the event carries a single "none" key, so the
            // reported map is never empty.
            if (noneInstalled) { hashMap.put("none", true) }
            AppMetrica.reportEvent("apps", hashMap)
        }
        // Secondary processes on Android P and later get a WebView data directory suffix named
        // after the process, because WebView cannot share one data directory across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && AppContainer.app().packageName != Application.getProcessName()) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        if (isMainProcess) {
            Log.debug("onCreate: isMainProcess!")
            AppContext.init(this)
            run {
                // pollThread prevents a second poll thread from starting; active is set to true
                // before the start so the loop does not exit on its first check.
                if (ListenerRegistry.pollThread == null) {
                    ListenerRegistry.active = true
                    // Delivers pending events to their registered listeners until the registry is deactivated
                    Thread(Runnable {
                        while (true) {
                            if (!ListenerRegistry.active) break
                            // Pending events are taken and cleared under the listeners lock and the
                            // pending lock that addPending takes.
                            // Updates run after it is released, so registration on other threads
                            // is not held up by update.
                            synchronized(ListenerRegistry.listeners) {
                                synchronized(ListenerRegistry.pendingEvents) {
                                    for ((eventName, values) in ListenerRegistry.pendingEvents) {
                                        ListenerRegistry.listeners[eventName]?.forEach {
                                            ListenerRegistry.queue.addAll(values)
                                            ListenerRegistry.callbacks.put(it, eventName)
                                        }
                                    }
                                    ListenerRegistry.pendingEvents.clear()
                                }
                            }
                            // callbacks maps each listener to the last event name put for it. A
                            // listener registered for two events that both fire in one pass is
                            // therefore updated once, with the later event.
                            for (entry in ListenerRegistry.callbacks) {
                                val update = entry.value as EventName?
                                if (update != null) {
                                    entry.key.update(update)
                                }
                            }

                            // queue and callbacks are emptied after every pass, and the thread
                            // then waits about 1.5 seconds before the next one.
                            ListenerRegistry.queue.clear()
                            ListenerRegistry.callbacks.clear()
                            Thread.sleep(1515)
                        }
                    }).also { ListenerRegistry.pollThread = it }.start()
                }
            }
            // The cast requires the concrete application class to be GameApplication; any other
            // subclass fails here with ClassCastException in the main process.
            val application = this as GameApplication
            // The supervisor is created at most once per process, on the main looper, and start is
            // called each time this block runs.
            if (MainThreadSupervisor.instance == null) {
                MainThreadSupervisor.log("Creating Main Thread Supervisor")
                MainThreadSupervisor.instance = MainThreadSupervisor(Looper.getMainLooper())
            }
            MainThreadSupervisor.start()
            val gameRepository = GameRepository(application)
            AppContainer.gameRepository = gameRepository
            AppContainer.appEnvironment = AppEnvironment(application)
            AppContainer.gameStats = GameStats()
            AppContainer.levelManager = LevelManager()
            AppContainer.applicationMonitor = ApplicationMonitor(application)
            AppContainer.progressManager = ProgressManager()
            AppContainer.imageStore = ImageStore("images")
            // SoundManager loads its data immediately during onCreate, before it is stored in the
            // container.
            AppContainer.soundManager = SoundManager().apply { load(application) }
            // Remote config sets enabled only after the supervisor has already been started.
            MainThreadSupervisor.enabled = remoteConfig().getBoolean("enable_supervisor")
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Crash reports are tagged with the session token as the user id.
            crashlytics.setUserId(AppContainer.sessionManager().token())
            // Installed last, so exceptions thrown earlier in this block still go to the
            // previously set handler.
            Thread.setDefaultUncaughtExceptionHandler(CrashReporter())
        }
        else if (subprocessName == "light") {
            Log.debug("onCreate: getSubprocessName == light")
            // The light subprocess only initialises AppContext, with the application context
            // rather than this instance, and builds none of the game services.
            AppContext.init(applicationContext)
        }
        else {
            Log.debug("onCreate: getSubprocessName == $subprocessName!!!")
        }
    }

    override fun onTrimMemory(i: Int) {
        super.onTrimMemory(i)
        // Only trim levels 15 and 80 set the lowMemory flag, and this method only ever sets it to
        // true.
        if (i == 15 || i == 80) {
            AppContainer.lowMemory = true
        }
    }
}
