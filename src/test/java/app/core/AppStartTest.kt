/*
 * Checks what GameApplication's start sets up: the AppContainer globals, a GameManager as prefs,
 * the image store and game repository, a CrashReporter as the default uncaught-exception handler,
 * and an AppMetrica "apps" event naming installed packages. A second test posts two events through
 * ListenerRegistry and expects only the one the listener registered for to arrive.
 */
package app.core

import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import app.container.AppContainer
import app.levels.GameManager
import com.melvotor.s5differences.GameApplication
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Takes the newest "apps" event's parameters; last throws if no such event was logged.
     */
    private fun lastApps(): Map<String, Any?>? = AppMetrica.events.last { it.first == "apps" }.second

    @Test
    fun mainProcessStartSetsGlobalsReportsAppsAndInstallsCrashHandler() {
        val app = RuntimeEnvironment.getApplication() as GameApplication
        assertSame(app, AppContainer.application)
        assertTrue(AppContainer.prefs() is GameManager)
        assertTrue(AppContainer.imageStore != null && AppContainer.gameRepository != null)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter)
        // With no listed package installed, the event holds a single "none" entry.
        assertEquals(mapOf("none" to true), lastApps())

        // With a listed package installed, the event names it instead of "none".
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.pinterest" })
        // onCreate is run again by hand so that the report sees the newly installed package.
        app.onCreate()
        assertEquals(mapOf("com.pinterest" to true), lastApps())
    }

    @Test
    fun postedEventReachesRegisteredListenerOnPollThread() {
        RuntimeEnvironment.getApplication() as GameApplication
        val got = java.util.concurrent.LinkedBlockingQueue<EventName>()
        val listener = object : ChangeListener {
            override fun update(eventName: EventName) {
                got.add(eventName)
            }
        }
        // The listener is registered only for GS_SIGN_IN, so the NO_ADS_BUYING posted next must
        // not reach it.
        ListenerRegistry.addListeners(arrayOf(EventName.GS_SIGN_IN), listener)
        ListenerRegistry.addPending(EventName.GS_SIGN_IN, null)
        ListenerRegistry.addPending(EventName.NO_ADS_BUYING, null)
        try {
            // Delivery happens on another thread, so events go through a blocking queue; the
            // 2-second empty poll checks that no second event arrived.
            assertEquals(EventName.GS_SIGN_IN, got.poll(5, java.util.concurrent.TimeUnit.SECONDS))
            assertEquals(null, got.poll(2, java.util.concurrent.TimeUnit.SECONDS))
        } finally {
            // Removed in finally because ListenerRegistry is a shared object used by other tests.
            ListenerRegistry.removeListener(listener)
        }
    }
}
