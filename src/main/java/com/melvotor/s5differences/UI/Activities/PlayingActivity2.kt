package com.melvotor.s5differences.UI.Activities

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.children
import app.analytics.GameAnalytics
import app.async.CompletionCheckTask2
import app.async.DelayThenRevealCoroutine
import app.async.DismissListener
import app.async.GoogleBaseActivity
import app.async.HintStep
import app.async.LayoutSizeListener
import app.async.PlayingActivity2Runnable
import app.async.ResultDialogListener
import app.async.ScreenshotBackgroundCoroutine
import app.async.disableControls
import app.async.fillStar
import app.container.AppContainer
import app.core.EventName
import app.core.ListenerRegistry
import app.functions.SwitchLambda
import app.levels.ChangeListener
import app.listeners.LayoutListener
import app.overlay.HintMarker
import app.overlay.ZoomImageView
import com.melvotor.s5differences.DataPre
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.ActivityPlaying2Binding
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The game screen with ten differences; one image file holds both pictures, one above the other. */
class PlayingActivity2 : GoogleBaseActivity() {
    lateinit var binding: ActivityPlaying2Binding
    val difViewTop: DifferencesView get() = binding.difViewTop
    val difViewBottom: DifferencesView get() = binding.difViewBottom
    var screenshot: Bitmap? = null
    /** When the tutorial level was shown, in ms. */
    var startTime = 0L
    /** Set once the level is completed. */
    var wasEnd = false
    var readyToReload = false
    var isReporting = false
    /** Room left over by the two pictures. */
    var hintOffset: Float? = null
    /** Completion delay. */
    val delayMs = 1000L
    /** Star flight time. */
    val animationDuration = 1000L
    var hintState = HintStep.NEXT_DELAY
    private var hintJob: Job? = null
    /** Misses since the last find or block. */
    var missCount = 0
    private val eventsListener = ChangeListener(this, 7)

    /** Differences found in this level. */
    val blockCount: Int
        get() = AppContainer.prefs().foundSpotsCount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaying2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.topHalf, this, 1))
        binding.bottomHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.bottomHalf, this, 1))
        difViewBottom.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 7))
        for (view in listOf(difViewTop, difViewBottom)) {
            view.tapListener = ::onPictureTap
        }
        difViewTop.scaleListener = SwitchLambda(this, 4)
        binding.hintButton.setOnClickListener {
            binding.tutorView.visibility = View.INVISIBLE
            showHint()
        }
        binding.reportButton.setOnClickListener { showReportDialog() }
        ListenerRegistry.addListeners(arrayOf(EventName.IMAGE_IS_RECYCLED, EventName.ADD_REWARDED), eventsListener)
        updateHintButton()
        if (!AppContainer.prefs().isTutorialComplete()) hintState = HintStep.FIRST_DELAY
        startBlockTimer()
    }

    override fun onDestroy() {
        ListenerRegistry.removeListener(eventsListener)
        hintJob?.cancel()
        super.onDestroy()
    }

    /** A tap on either picture: a new difference is marked on both, anything else shows the miss mark. */
    fun onPictureTap(view: ZoomImageView, point: PointF, screenPoint: PointF) {
        val tapped = view as DifferencesView
        if (wasEnd || tapped.isTouchOnDiff(point)) return
        val manager = AppContainer.prefs()
        val found = manager.foundSpotsCount()
        val marker = HintMarker(point, true)
        if (marker.isRect && manager.foundSpotsCount() == found) return
        tapped.mTouch.add(marker)
        marker.startAnimation(tapped)
        if (!marker.isRect) {
            if (++missCount >= PlayingActivity.MISS_LIMIT) blockPlay()
            return
        }
        missCount = 0
        val levelData = manager.currentLevels().currentLevel!!
        val partner = if (tapped === difViewTop) difViewBottom else difViewTop
        partner.mTouch.add(HintMarker(levelData.spotsCalculated[levelData.success_spot_id]))
        partner.invalidate()
        ListenerRegistry.addPending(EventName.FIND_DIFFERENCES_ANIM_START, null)
        binding.tutorView.visibility = View.INVISIBLE
        fillStar(DataPre(found, screenPoint), this)
        mainScope.launch { CompletionCheckTask2(this@PlayingActivity2).run() }
        startBlockTimer()
    }

    /** Too many misses: the pictures are blurred and blocked for a few seconds. */
    fun blockPlay() {
        missCount = 0
        mainScope.launch(block = ScreenshotBackgroundCoroutine(this))
    }

    fun showHint() {
        val manager = AppContainer.prefs()
        if (manager.hintCount() <= 0) {
            PlayingActivity.offerRewardedHint()
            return
        }
        val rect = manager.hintRect()
        if (rect.isEmpty) return
        difViewTop.startDifAnim(rect)
        difViewBottom.startDifAnim(rect)
        manager.setHintCount(manager.hintCount() - 1)
        AppContainer.analytics?.let { GameAnalytics.reportHintUse(it, manager.levelId()) }
        updateHintButton()
    }

    fun updateHintButton() {
        val count = AppContainer.prefs().hintCount()
        binding.hintButton.text = if (count > 0) getString(R.string.hint_count, count) else getString(R.string.hint_video)
    }

    /** Restarts the idle timer that shows a hint or the hand. */
    fun startBlockTimer() {
        hintJob?.cancel()
        hintJob = mainScope.launch { DelayThenRevealCoroutine(this@PlayingActivity2).run(this) }
    }

    /** Reloads the picture keeping the zoom, after a bitmap was recycled. */
    fun reloadImages() {
        if (wasEnd) return
        readyToReload = true
        difViewBottom.post(PlayingActivity2Runnable(this, 1))
    }

    /** Zoom indicator: a zoomed picture's card loses its round corners. */
    fun updateCard(value: Int, card: CardView) {
        val radius = if (value > 100) 0f else resources.displayMetrics.density * PlayingActivity.CARD_RADIUS_DP
        if (card.radius != radius) card.radius = radius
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
            PlayingActivity.fillFoundStars(activity.binding.starInput.children.toList())
        }

        fun completeTutor(activity: PlayingActivity2) {
            disableControls(activity)
            PlayingActivity.completeLevel(activity, activity.startTime, WinActivity2::class.java)
        }

        /** Drops the hint pulse from both pictures. */
        fun clearHint(activity: PlayingActivity2) {
            for (view in listOf(activity.difViewTop, activity.difViewBottom)) {
                view.anim_dif.pulseAnimator?.cancel()
                view.anim_dif.bounds = null
                view.invalidate()
            }
        }

        /** The upper picture of the level image (for the bottom view); the caller crops the lower one. */
        fun prepareBitmap(activity: PlayingActivity2, drawable: BitmapDrawable): Bitmap {
            val source = drawable.bitmap
            return Bitmap.createBitmap(source, 0, 0, source.width, (source.height * 0.5f).roundToInt())
        }

        /** The lower picture of the level image (for the top view); the caller crops the upper one. */
        fun bitmapFor(activity: PlayingActivity2, drawable: BitmapDrawable): Bitmap {
            val source = drawable.bitmap
            val half = (source.height * 0.5f).roundToInt()
            return Bitmap.createBitmap(source, 0, half, source.width, source.height - half)
        }
    }
}
