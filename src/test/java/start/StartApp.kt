package start

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.container.AppContainer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import free.puzzle.game.spot.the.difference.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as a device would, under Robolectric. It starts the manifest's launcher
 * activity (or -Dstart.activity=<class>), follows the activities it starts, idles the main looper and prints the
 * screen after each step. -Dstart.actions="tap:<id>,tapAt:<id>:<x>:<y>,doubleTapAt:<id>:<x>:<y>,
 * pinch:<id>:<x>:<y>:<factor>,drag:<id>:<x1>:<y1>:<x2>:<y2>,back,wait:<ms>" are the user's actions (an id is the
 * app's, or a framework one as android:<name>); -Dgames.account=<name> signs that player in to Play Games;
 * with -Drobolectric.graphicsMode=NATIVE each screen is also saved as target/screens/<step>.png.
 * As on a device, the music plays, endless animations run until the code cancels them, a wait lets as much real time
 * pass as clock time, and only the top window (the top activity's latest showing dialog, else the activity) takes
 * taps, gestures and Back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [StartApp.EndlessAnimator::class, StartApp.FirstFrameWindowManager::class])
class StartApp {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var step = 0
    /** Event time of the next touch event sent. */
    private var time = 0L

    @Test
    fun run() {
        // The device's audio plays any file: media info for every data source, before the application loads its music.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        // Frames come as the clock goes on, as on a device, so an endless animation takes a frame per step of the clock
        // (Robolectric's default moves the clock for each frame and runs it at once, without end for such an animation).
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("games.account")?.let { GoogleSignIn.account = GoogleSignInAccount(it) }
        val intent = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        settle(500)
        show("start")
        System.getProperty("start.actions").orEmpty().split(',').filter { it.isNotBlank() }.forEach { action ->
            val parts = action.trim().split(':')
            // The view's id, then the numbers: "tapAt:difViewTop:32:32" or "tap:android:button1".
            val framework = parts.getOrNull(1) == "android"
            val name = parts.getOrElse(if (framework) 2 else 1) { "" }
            val view by lazy { find(name, if (framework) "android" else app.packageName) }
            val n = parts.drop(if (framework) 3 else 2).map { it.toFloat() }
            when {
                // Back goes to the top window: the latest showing dialog (which it cancels), else the activity.
                parts[0] == "back" -> dialogs().lastOrNull()?.onBackPressed() ?: stack.last().get().onBackPressed()
                parts[0] == "wait" -> settle(parts[1].toLong())
                view == null -> println("  no view $name shown on the top window")
                else -> gesture(parts[0], view!!, n)
            }
            settle(if (parts[0] == "wait") 0 else 300)
            show(action.trim())
        }
    }

    private fun gesture(kind: String, view: View, n: List<Float>) {
        val at by lazy { listOf(floatArrayOf(n[0], n[1])) }
        when (kind) {
            "tap" -> view.performClick()
            "tapAt" -> touch(view, at, at, 1)
            "doubleTapAt" -> {
                touch(view, at, at, 1)
                time += 100
                touch(view, at, at, 1)
            }
            // Two fingers on either side of the point, their distance from 200 px (or 200 / factor) times factor.
            "pinch" -> {
                val from = if (n[2] >= 1f) 100f else 100f / n[2]
                val to = from * n[2]
                touch(view, listOf(floatArrayOf(n[0] - from, n[1]), floatArrayOf(n[0] + from, n[1])),
                    listOf(floatArrayOf(n[0] - to, n[1]), floatArrayOf(n[0] + to, n[1])), 10)
            }
            "drag" -> touch(view, listOf(floatArrayOf(n[0], n[1])), listOf(floatArrayOf(n[2], n[3])), 10)
            else -> error("unknown action $kind")
        }
    }

    private fun open(intent: Intent) {
        // An intent for another app (a store page, a mail chooser) is shown as started, and the run stays here.
        if (intent.component == null) return println("  started ${describe(intent)}")
        stack.lastOrNull()?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    private fun describe(intent: Intent): String =
        listOfNotNull(intent.action, intent.dataString, intent.type,
            intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.joinToString()).joinToString(" ") +
            (intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { " for: ${describe(it)}" } ?: "")

    /**
     * Runs posted work and coroutines for [ms] of clock time, and follows activities started or finished. As much real
     * time passes as the clock moves on, so work timed on other threads keeps its order with the main looper's.
     */
    private fun settle(ms: Long) {
        val clock = SystemClock.uptimeMillis()
        val real = System.nanoTime()
        var left = ms
        do {
            // Layouts asked for are done in the next frames (a few at most), before work on other threads lands.
            repeat(3) {
                if (stack.lastOrNull()?.get()?.window?.decorView?.isLayoutRequested == true)
                    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            }
            val chunk = minOf(left, 50)
            // The clock reaches a time only once as much real time has passed, as on a device.
            Thread.sleep(maxOf(0, SystemClock.uptimeMillis() + chunk - clock - (System.nanoTime() - real) / 1_000_000))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chunk))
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
            // Activities under the top one are stopped already: one that has finished there is destroyed.
            stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        } while (left > 0)
    }

    /** The top activity's showing dialogs, the latest (topmost) last. */
    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === stack.last().get() }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    /** The window that takes touches: the top activity's latest showing dialog, else the activity. */
    private fun topWindow(): View = dialogs().lastOrNull()?.window?.decorView ?: stack.last().get().window.decorView

    /** The view that a touch on the top window can reach: one that is shown. */
    private fun find(name: String, pkg: String): View? = topWindow()
        .findViewById<View>(RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", pkg))?.takeIf { it.isShown }

    /**
     * Sends one gesture as a device does: the fingers go down at [from] one after the other, move in [steps] to
     * [to], and go up in the reverse order, 20 ms apart.
     */
    private fun touch(view: View, from: List<FloatArray>, to: List<FloatArray>, steps: Int) {
        time = maxOf(time, SystemClock.uptimeMillis())
        val down = time
        val properties = Array(from.size) {
            MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER }
        }
        fun send(action: Int, count: Int, at: List<FloatArray>) {
            val coords = Array(count) { i ->
                MotionEvent.PointerCoords().apply { x = at[i][0]; y = at[i][1]; pressure = 1f; size = 1f }
            }
            val event = MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            time += 20
        }
        fun pointer(action: Int, index: Int) = action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        send(MotionEvent.ACTION_DOWN, 1, from)
        for (i in 1 until from.size) send(pointer(MotionEvent.ACTION_POINTER_DOWN, i), i + 1, from)
        for (s in 1..steps - 1) send(MotionEvent.ACTION_MOVE, from.size, from.indices.map { i ->
            FloatArray(2) { c -> from[i][c] + (to[i][c] - from[i][c]) * s / steps }
        })
        if (steps > 1) send(MotionEvent.ACTION_MOVE, from.size, to)
        for (i in from.size - 1 downTo 1) send(pointer(MotionEvent.ACTION_POINTER_UP, i), i + 1, to)
        send(MotionEvent.ACTION_UP, 1, to)
    }

    private fun show(title: String) {
        step++
        if (stack.isEmpty()) return println("== $step $title: the app has closed")
        val activity = stack.last().get()
        val dialogs = dialogs()
        println("== $step $title: ${activity.javaClass.name}" +
            dialogs.joinToString("") { " + dialog ${it.javaClass.name}" })
        print(activity.window.decorView, "  ")
        dialogs.forEach { print(it.window!!.decorView, "  [dialog ${it.javaClass.simpleName}] ") }
        val sounds = AppContainer.soundManager
        val pool = sounds?.soundPool?.let { shadowOf(it) }
        // Robolectric records the SoundPool's plays: each raw sound played since the last screen, by name.
        val played = R.raw::class.java.fields.flatMap { f ->
            List(pool?.getResourcePlaybacks(f.getInt(null))?.size ?: 0) { f.name }
        }
        pool?.clearPlayed()
        println("  music ${if (sounds?.musicPlayer?.isPlaying == true) "playing" else "not playing"}, sounds played: " +
            played.joinToString().ifEmpty { "none" })
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") save(topWindow())
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) runCatching {
            val entry = view.resources.getResourceEntryName(view.id)
            if (view.resources.getResourcePackageName(view.id) == "android") "android:$entry" else entry
        }.getOrNull() else null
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

    /** A device's animator: an endless repeat runs until the code cancels it (Robolectric's repeats it once). */
    @Implements(ValueAnimator::class)
    class EndlessAnimator : ShadowValueAnimator() {
        @RealObject
        lateinit var animator: ValueAnimator

        @Implementation
        override fun setRepeatCount(count: Int) = reflector(AnimatorReflector::class.java, animator).setRepeatCount(count)
    }

    /** A device's window manager: a window added gets its first frame at the next vsync, before the code goes on. */
    @Implements(className = "android.view.WindowManagerImpl")
    class FirstFrameWindowManager : ShadowWindowManagerImpl() {
        @Implementation
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            super.addView(view, params)
            ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay())
        }
    }

    @ForType(ValueAnimator::class)
    interface AnimatorReflector {
        @Direct
        fun setRepeatCount(count: Int)
    }
}
