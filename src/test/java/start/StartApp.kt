package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as a device would, under Robolectric. It starts the manifest's launcher
 * activity (or -Dstart.activity=<class>), follows the activities it starts, idles the main looper and prints the
 * screen after each step. -Dstart.actions="tap:<id>,tapAt:<id>:<x>:<y>,back,wait:<ms>" are the user's actions;
 * with -Drobolectric.graphicsMode=NATIVE each screen is also saved as target/screens/<step>.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var step = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        settle(500)
        show("start")
        System.getProperty("start.actions").orEmpty().split(',').filter { it.isNotBlank() }.forEach { action ->
            val parts = action.trim().split(':')
            when (parts[0]) {
                "tap" -> find(parts[1]).performClick()
                "tapAt" -> tapAt(find(parts[1]), parts[2].toFloat(), parts[3].toFloat())
                "back" -> stack.last().get().onBackPressed()
                "wait" -> settle(parts[1].toLong())
                else -> error("unknown action $action")
            }
            settle(if (parts[0] == "wait") 0 else 300)
            show(action.trim())
        }
    }

    private fun open(intent: Intent) {
        stack.lastOrNull()?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs posted work and coroutines for [ms] of clock time, and follows activities started or finished. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
            val current = stack.lastOrNull() ?: return
            val next = shadowOf(current.get()).nextStartedActivity
            if (next != null) {
                if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    stack.forEach { it.pause().stop().destroy() }
                    stack.clear()
                }
                open(next)
            } else if (current.get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume() ?: return
            }
        } while (left > 0)
    }

    private fun root(): View = dialog()?.window?.decorView ?: stack.last().get().window.decorView

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun find(name: String): View {
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return root().findViewById(id) ?: stack.last().get().findViewById(id) ?: error("no view $name on screen")
    }

    private fun tapAt(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun show(title: String) {
        step++
        if (stack.isEmpty()) return println("== $step $title: the app has closed")
        val activity = stack.last().get()
        println("== $step $title: ${activity.javaClass.name}" + (dialog()?.let { " + dialog ${it.javaClass.name}" } ?: ""))
        print(activity.window.decorView, "  ")
        dialog()?.let { print(it.window!!.decorView, "  [dialog] ") }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") save(root())
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (name != null || text != null) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            println("$indent${view.javaClass.simpleName}" + (name?.let { " #$it" } ?: "") +
                (text?.let { " \"$it\"" } ?: "") + " [${at[0]},${at[1]} ${view.width}x${view.height}]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    private fun save(view: View) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val file = File("target/screens/$step.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
