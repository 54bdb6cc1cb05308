package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.analytics.GameAnalytics
import app.async.CaptureBackgroundCoroutine
import app.async.CompletionCheckTask
import app.async.DisableControlsTask
import app.async.DismissListener
import app.async.GoogleBaseActivity
import app.async.HintStep
import app.async.LayoutSizeListener
import app.async.LoadPuzzleImagesJob
import app.async.ReportDialogClickListener
import app.async.ShowStarTask
import app.async.delayedFade
import app.callbacks.CompletionCallback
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
import free.puzzle.game.spot.the.difference.databinding.ActivityPlayingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The classic game screen: five differences between the top and the bottom picture. */
class PlayingActivity : GoogleBaseActivity() {
    lateinit var binding: ActivityPlayingBinding
    val difViewTop: DifferencesView get() = binding.difViewTop
    val difViewBottom: DifferencesView get() = binding.difViewBottom
    var snapshot: Bitmap? = null
    /** When the tutorial level was shown, in ms. */
    var startTime = 0L
    /** Set once the level is completed. */
    var wasPaused = false
    var readyToReload = false
    var isReporting = false
    /** Star flight and completion delay. */
    val delayMs = 1000L
    var hintState = HintStep.NEXT_DELAY
    private var hintJob: Job? = null
    /** Misses since the last find or block. */
    var missCount = 0
    private val eventsListener = ChangeListener(this, 6)

    /** Differences found in this level. */
    val blockCount: Int
        get() = AppContainer.prefs().foundSpotsCount()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.topHalf, this, 0))
        binding.bottomHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.bottomHalf, this, 0))
        difViewTop.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 6))
        for (view in listOf(difViewTop, difViewBottom)) {
            view.tapListener = ::onPictureTap
        }
        difViewTop.scaleListener = SwitchLambda(this, 3)
        binding.rewardView.setOnClickListener {
            binding.tytorImage.visibility = View.INVISIBLE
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
        if (wasPaused || tapped.isTouchOnDiff(point)) return
        val manager = AppContainer.prefs()
        val found = manager.foundSpotsCount()
        val marker = HintMarker(point, true)
        if (marker.isRect && manager.foundSpotsCount() == found) return
        tapped.mTouch.add(marker)
        marker.startAnimation(tapped)
        if (!marker.isRect) {
            if (++missCount >= MISS_LIMIT) blockPlay()
            return
        }
        missCount = 0
        val levelData = manager.currentLevels().currentLevel!!
        val partner = if (tapped === difViewTop) difViewBottom else difViewTop
        partner.mTouch.add(HintMarker(levelData.spotsCalculated[levelData.success_spot_id]))
        partner.invalidate()
        ListenerRegistry.addPending(EventName.FIND_DIFFERENCES_ANIM_START, null)
        binding.tytorImage.visibility = View.INVISIBLE
        mainScope.launch { ShowStarTask(DataPre(found, screenPoint), this@PlayingActivity).run() }
        mainScope.launch { CompletionCheckTask(this@PlayingActivity).run() }
        startBlockTimer()
    }

    /** Too many misses: the pictures are blurred and blocked for a few seconds. */
    fun blockPlay() {
        missCount = 0
        mainScope.launch { CaptureBackgroundCoroutine(this@PlayingActivity).run(this) }
    }

    /** Points both pictures at an unfound difference and uses a hint; without hints offers a rewarded video. */
    fun showHint() {
        val manager = AppContainer.prefs()
        if (manager.hintCount() <= 0) {
            offerRewardedHint()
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
        binding.rewardView.text = if (count > 0) getString(R.string.hint_count, count) else getString(R.string.hint_video)
    }

    /** Restarts the idle timer that shows a hint or the hand. */
    fun startBlockTimer() {
        hintJob?.cancel()
        hintJob = mainScope.launch { delayedFade() }
    }

    /** Reloads both pictures keeping the zoom, after a bitmap was recycled. */
    fun reloadImages() {
        if (wasPaused) return
        readyToReload = true
        AppContainer.prefs().showAdForMode(true, onDone = LoadPuzzleImagesJob(1, this)::loadPuzzle)
    }

    /** Zoom indicator: a zoomed picture's card loses its round corners. */
    fun updateCard(value: Int, card: CardView) {
        val radius = if (value > 100) 0f else resources.displayMetrics.density * CARD_RADIUS_DP
        if (card.radius != radius) card.radius = radius
    }

    fun showReportDialog() {
        if (isReporting) return
        isReporting = true
        AlertDialog.Builder(this)
            .setTitle(R.string.report_title)
            .setItems(R.array.report_items, ReportDialogClickListener(this, 0))
            .setOnDismissListener(DismissListener(this, 0))
            .show()
    }

    fun sendReportEmail(uri: Uri?) {
        sendReport(this, uri)
    }

    companion object {
        const val CARD_RADIUS_DP = 8f
        const val MISS_LIMIT = 5

        /** Fills the star slots of the differences already found. */
        fun showFoundStars(activity: PlayingActivity) {
            fillFoundStars(activity.binding.starInput.children.toList())
        }

        /** The level is done: the tutorial is over, the level is saved complete and the win screen opens. */
        fun completeTutor(activity: PlayingActivity) {
            activity.mainScope.launch { DisableControlsTask(activity).run() }
            completeLevel(activity, activity.startTime, WinActivity::class.java)
        }

        fun fillFoundStars(stars: List<View>) {
            val levelData = AppContainer.prefs().currentLevels().currentLevel ?: return
            levelData.spotsCalculated.forEachIndexed { i, spot ->
                if (spot.solved && i < stars.size) {
                    (stars[i] as ImageView).background = ContextCompat.getDrawable(stars[i].context, R.drawable.star)
                }
            }
        }

        /**
         * Marks the tutorial done (reporting how long it took), completes the level through the
         * game manager (stars, progress saved), then opens [winScreen].
         */
        fun completeLevel(activity: GoogleBaseActivity, startTime: Long, winScreen: Class<*>) {
            val manager = AppContainer.prefs()
            if (!manager.isTutorialComplete()) {
                manager.putBoolean("tytorIsComplete", true)
                AppContainer.analytics?.reportTutorialComplete(System.currentTimeMillis() - startTime)
            }
            manager.completeLevel(manager.spotsCount(), object : CompletionCallback {
                override fun onFinished(e: Exception?) {
                    activity.runOnUiThread {
                        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                        activity.startActivity(Intent(activity, winScreen))
                        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
                        activity.finish()
                    }
                }
            })
        }

        /** Without hints left: a rewarded video, whose reward adds hints through the event bus. */
        fun offerRewardedHint() {
            AppContainer.adsManager.showNextAd()
        }

        /** Mails a problem report, with the screenshot when there is one. */
        fun sendReport(activity: GoogleBaseActivity, uri: Uri?) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = if (uri == null) "message/rfc822" else "image/jpeg"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.report_email)))
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_subject))
                putExtra(Intent.EXTRA_TEXT, "level ${AppContainer.prefs().levelId()}")
                if (uri != null) {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_title)))
        }
    }
}
