/*
 * The five-difference game screen, built on PlayingScreen, which supplies the game flow through
 * setUpGame and the abstract members overridden here. onCreate inflates the layout, attaches the
 * size and layout listeners and the report button, and only then calls setUpGame. Each found
 * difference goes through onFound, which starts a star task and a completion check. Finishing goes
 * through completeTutor to completeLevel, which saves the result and opens the win screen once the
 * save calls back. The companion's fillFoundStars, completeLevel and sendReport are also called by
 * PlayingActivity2.
 */
package com.melvotor.s5differences.UI.Activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.async.CaptureBackgroundCoroutine
import app.async.CompletionCheckTask
import app.async.DisableControlsTask
import app.async.DismissListener
import app.async.GoogleBaseActivity
import app.async.LayoutSizeListener
import app.async.LoadPuzzleImagesJob
import app.async.ReportDialogClickListener
import app.async.ShowStarTask
import app.async.delayedFade
import app.callbacks.CompletionCallback
import app.container.AppContainer
import app.functions.SwitchLambda
import app.levels.GameEventsListener
import app.listeners.LayoutListener
import com.melvotor.s5differences.DataPre
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R
import free.puzzle.game.spot.the.difference.databinding.ActivityPlayingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The classic game screen: five differences between the top and the bottom picture. */
class PlayingActivity : PlayingScreen() {
    /**
     * Set in onCreate; every overridden view getter below reads it, so none of them may be used
     * before inflation, or lateinit throws.
     */
    lateinit var binding: ActivityPlayingBinding
    /**
     * These overrides give PlayingScreen the views of this layout.
     */
    override val difViewTop: DifferencesView get() = binding.difViewTop
    override val difViewBottom: DifferencesView get() = binding.difViewBottom
    override val hintButton: TextView get() = binding.rewardView
    override val tutorView: View get() = binding.tytorImage
    var snapshot: Bitmap? = null
    /** Set once the level is completed. */
    var wasPaused = false
    /**
     * PlayingScreen sees the level as over once wasPaused is set; reloadImages checks the same
     * flag.
     */
    override val levelOver: Boolean get() = wasPaused
    /**
     * Built with kind 6; PlayingActivity2 passes 7 to the same class.
     */
    override val eventsListener = GameEventsListener(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both halves get the same listener kind, 0; the ten-difference screen uses 1.
        binding.topHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.topHalf, this, 0))
        binding.bottomHalf.viewTreeObserver.addOnGlobalLayoutListener(LayoutSizeListener(binding.bottomHalf, this, 0))
        difViewTop.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 6))
        difViewTop.scaleListener = SwitchLambda(this, 3)
        binding.reportButton.setOnClickListener { showReportDialog() }
        // Comes last because the base class reaches views through binding, which must already be
        // set.
        setUpGame()
    }

    override fun onFound(found: Int, screenPoint: PointF) {
        // Two separate coroutines on mainScope: neither waits for the other.
        mainScope.launch { ShowStarTask(DataPre(found, screenPoint), this@PlayingActivity).run() }
        mainScope.launch { CompletionCheckTask(this@PlayingActivity).run() }
    }

    override fun blockPlay() {
        // The miss counter starts again from zero before the capture runs.
        missCount = 0
        // Inside launch, this is the new CoroutineScope, not the activity; the task is handed that
        // scope.
        mainScope.launch { CaptureBackgroundCoroutine(this@PlayingActivity).run(this) }
    }

    override suspend fun idleHint(scope: CoroutineScope) {
        // The scope goes unused here, unlike the ten-difference screen.
        delayedFade()
    }

    /** Reloads both pictures keeping the zoom, after a bitmap was recycled. */
    fun reloadImages() {
        // No reload once the level is over.
        if (wasPaused) return
        // Set before the load starts, so it is already set when loadPuzzle runs as the callback.
        readyToReload = true
        AppContainer.prefs().loadImage5D(true, onDone = LoadPuzzleImagesJob(1, this)::loadPuzzle)
    }

    fun showReportDialog() {
        // The flag stops a second report dialog from a fast double tap; DismissListener is
        // attached to the dialog's dismissal below.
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
        /** Fills the star slots of the differences already found. */
        fun showFoundStars(activity: PlayingActivity) {
            // Star views are passed in layout order, so slot i matches spot i.
            fillFoundStars(activity.binding.starInput.children.toList())
        }

        /** The level is done: the tutorial is over, the level is saved complete and the win screen opens. */
        fun completeTutor(activity: PlayingActivity) {
            // Launched without waiting; completeLevel starts at once.
            activity.mainScope.launch { DisableControlsTask(activity).run() }
            completeLevel(activity, activity.startTime, WinActivity::class.java)
        }

        fun fillFoundStars(stars: List<View>) {
            // With no current level, no star is filled.
            val levelData = AppContainer.prefs().currentLevels().currentLevel ?: return
            // Only solved spots that have a star slot are drawn; with 5 stars, a solved sixth spot
            // (index 5) is skipped.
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
            // The tutorial time is reported only the first time; startTime 10000 and a clock at
            // 70000 report 60000 ms.
            if (!manager.isTutorialComplete()) {
                manager.putBoolean("tytorIsComplete", true)
                AppContainer.analytics?.reportTutorialComplete(System.currentTimeMillis() - startTime)
            }
            // The spot count of the current level is handed to the game manager's completeLevel.
            manager.completeLevel(manager.spotsCount(), object : CompletionCallback {
                override fun onFinished(e: Exception?) {
                    // The save may call back off the main thread, so the screen change runs on the
                    // UI thread.
                    activity.runOnUiThread {
                        // If the activity is already closing or gone when the save ends, no win
                        // screen is started.
                        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                        activity.startActivity(Intent(activity, winScreen))
                        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
                        // Finishing removes the completed level from the back stack.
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
                // Without a screenshot the intent is typed as a mail message; with one, as a JPEG
                // image.
                type = if (uri == null) "message/rfc822" else "image/jpeg"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.report_email)))
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_subject))
                putExtra(Intent.EXTRA_TEXT, "level ${AppContainer.prefs().levelId()}")
                if (uri != null) {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The receiving app is granted read access to the screenshot URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            // A chooser lets the user pick the app to send with.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_title)))
        }
    }
}
