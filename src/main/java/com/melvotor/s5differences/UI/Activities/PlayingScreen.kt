package com.melvotor.s5differences.UI.Activities

import android.graphics.PointF
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.analytics.GameAnalytics
import app.async.GoogleBaseActivity
import app.async.HintStep
import app.container.AppContainer
import app.core.EventName
import app.core.ListenerRegistry
import app.levels.GameEventsListener
import app.overlay.HintMarker
import app.overlay.ZoomImageView
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What both game screens share: the two pictures, finding, hints, the idle timer and the zoom cards. */
abstract class PlayingScreen : GoogleBaseActivity() {
    abstract val difViewTop: DifferencesView
    abstract val difViewBottom: DifferencesView
    protected abstract val hintButton: TextView
    protected abstract val tutorView: View
    /** Set once the level is completed. */
    protected abstract val levelOver: Boolean
    protected abstract val eventsListener: GameEventsListener
    /** When the tutorial level was shown, in ms. */
    var startTime = 0L
    var readyToReload = false
    var isReporting = false
    /** Completion delay. */
    val delayMs = 1000L
    var hintState = HintStep.NEXT_DELAY
    private var hintJob: Job? = null
    /** Misses since the last find or block. */
    var missCount = 0

    /** Differences found in this level. */
    val blockCount: Int
        get() = AppContainer.prefs().foundSpotsCount()

    /** A found difference: its star fills and the level is checked for completion. */
    protected abstract fun onFound(found: Int, screenPoint: PointF)

    /** Too many misses: the pictures are blurred and blocked for a few seconds. */
    abstract fun blockPlay()

    /** The idle wait after which a hint or the hand shows. */
    protected abstract suspend fun idleHint(scope: CoroutineScope)

    /** Wires the pictures, the hint button and the event listener, once the layout is set. */
    protected fun setUpGame() {
        for (view in listOf(difViewTop, difViewBottom)) {
            view.tapListener = ::onPictureTap
        }
        hintButton.setOnClickListener {
            tutorView.visibility = View.INVISIBLE
            showHint()
        }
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
        if (levelOver || tapped.isTouchOnDiff(point)) return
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
        tutorView.visibility = View.INVISIBLE
        onFound(found, screenPoint)
        startBlockTimer()
    }

    /** Points both pictures at an unfound difference and uses a hint; without hints offers a rewarded video. */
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
        hintButton.text = if (count > 0) getString(R.string.hint_count, count) else getString(R.string.hint_video)
    }

    /** Restarts the idle timer that shows a hint or the hand. */
    fun startBlockTimer() {
        hintJob?.cancel()
        hintJob = mainScope.launch { idleHint(this) }
    }

    /** Zoom indicator: a zoomed picture's card loses its round corners. */
    fun updateCard(value: Int, card: CardView) {
        val radius = if (value > 100) 0f else resources.displayMetrics.density * CARD_RADIUS_DP
        if (card.radius != radius) card.radius = radius
    }

    companion object {
        const val CARD_RADIUS_DP = 8f
        const val MISS_LIMIT = 5
    }
}
