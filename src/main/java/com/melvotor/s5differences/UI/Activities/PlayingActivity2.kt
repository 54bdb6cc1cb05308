/*
 * The ten-difference game screen on the same PlayingScreen base as PlayingActivity, whose
 * companion helpers it reuses for stars, completion and reports. onCreate wires the layout and
 * listeners, then calls setUpGame. A found difference fills its star at once and starts
 * CompletionCheckTask2; completion disables the controls and opens WinActivity2 through the shared
 * completeLevel. The level image is split into two halves by prepareBitmap and bitmapFor, which
 * together cover every row of it.
 */
package com.melvotor.s5differences.UI.Activities

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.async.CompletionCheckTask2
import app.async.DelayThenRevealCoroutine
import app.async.DismissListener
import app.async.GoogleBaseActivity
import app.async.LayoutSizeListener
import app.async.PlayingActivity2Runnable
import app.async.ResultDialogListener
import app.async.ScreenshotBackgroundCoroutine
import app.async.disableControls
import app.async.fillStar
import app.container.AppContainer
import app.functions.SwitchLambda
import app.levels.GameEventsListener
import app.listeners.LayoutListener
import com.melvotor.s5differences.DataPre
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.ActivityPlaying2Binding
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The game screen with ten differences; one image file holds both pictures, one above the other. */
class PlayingActivity2 : PlayingScreen() {
    /**
     * Set in onCreate; the overridden views read it, so they are unusable before inflation.
     */
    lateinit var binding: ActivityPlaying2Binding
    override val difViewTop: DifferencesView get() = binding.difViewTop
    override val difViewBottom: DifferencesView get() = binding.difViewBottom
    override val hintButton: TextView get() = binding.hintButton
    override val tutorView: View get() = binding.tutorView
    var screenshot: Bitmap? = null
    /** Set once the level is completed. */
    var wasEnd = false
    /**
     * levelOver follows wasEnd, which reloadImages also checks.
     */
    override val levelOver: Boolean get() = wasEnd
    /** Room left over by the two pictures. */
    var hintOffset: Float? = null
    /** Star flight time. */
    val animationDuration = 1000L
    override val eventsListener = GameEventsListener(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaying2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listener kind 1, where the classic screen uses 0.
        binding.topHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.topHalf, this, 1))
        binding.bottomHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.bottomHalf, this, 1))
        // Here the bottom picture's layout is watched; the classic screen watches the top one.
        difViewBottom.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 7))
        difViewTop.scaleListener = SwitchLambda(this, 4)
        binding.reportButton.setOnClickListener { showReportDialog() }
        setUpGame()
    }

    override fun onFound(found: Int, screenPoint: PointF) {
        // The star is filled directly on the caller's thread, unlike the classic screen's
        // coroutine.
        fillStar(DataPre(found, screenPoint), this)
        mainScope.launch { CompletionCheckTask2(this@PlayingActivity2).run() }
    }

    override fun blockPlay() {
        missCount = 0
        // The coroutine object itself is the launched block.
        mainScope.launch(block = ScreenshotBackgroundCoroutine(this))
    }

    override suspend fun idleHint(scope: CoroutineScope) {
        // The reveal runs in the scope handed in by the base class.
        DelayThenRevealCoroutine(this).run(scope)
    }

    /** Reloads the picture keeping the zoom, after a bitmap was recycled. */
    fun reloadImages() {
        if (wasEnd) return
        // Set before the reload is posted, so the runnable finds it set.
        readyToReload = true
        // Posted to the bottom view, so it runs on the main thread after the current frame's work.
        difViewBottom.post(PlayingActivity2Runnable(this, 1))
    }

    fun showReportDialog() {
        if (isReporting) return
        isReporting = true
        AlertDialog.Builder(this)
            .setTitle(R.string.report_title)
            .setItems(R.array.report_items, ResultDialogListener(this, 0))
            .setOnDismissListener(DismissListener(this, 1))
            .show()
    }

    fun sendReport(uri: Uri?) {
        PlayingActivity.sendReport(this, uri)
    }

    companion object {
        fun onImagesSet(activity: PlayingActivity2) {
            // The classic screen's star filling works here unchanged.
            PlayingActivity.fillFoundStars(activity.binding.starInput.children.toList())
        }

        fun completeTutor(activity: PlayingActivity2) {
            // Controls are disabled synchronously before saving starts.
            disableControls(activity)
            PlayingActivity.completeLevel(activity, activity.startTime, WinActivity2::class.java)
        }

        /** Drops the hint pulse from both pictures. */
        fun clearHint(activity: PlayingActivity2) {
            for (view in listOf(activity.difViewTop, activity.difViewBottom)) {
                // The pulse is cancelled and its bounds cleared; invalidate redraws each picture
                // without the highlight.
                view.anim_dif.pulseAnimator?.cancel()
                view.anim_dif.bounds = null
                view.invalidate()
            }
        }

        /** The upper picture of the level image (for the bottom view); the caller crops the lower one. */
        fun prepareBitmap(activity: PlayingActivity2, drawable: BitmapDrawable): Bitmap {
            val source = drawable.bitmap
            // The upper half keeps the rounded half height: a 1001-pixel image gives rows 0 to
            // 500, 501 rows.
            return Bitmap.createBitmap(source, 0, 0, source.width, (source.height * 0.5f).roundToInt())
        }

        /** The lower picture of the level image (for the top view); the caller crops the upper one. */
        fun bitmapFor(activity: PlayingActivity2, drawable: BitmapDrawable): Bitmap {
            val source = drawable.bitmap
            // The lower half takes the rest: for 1001 rows, half is 501 and the crop starts at row
            // 501 with 500 rows, so nothing overlaps or is lost.
            val half = (source.height * 0.5f).roundToInt()
            return Bitmap.createBitmap(source, 0, half, source.width, source.height - half)
        }
    }
}
