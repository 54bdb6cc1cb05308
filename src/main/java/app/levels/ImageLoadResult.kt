/*
 * Handles the outcome of one level-image load and is the callback that LevelInitCoroutine runs
 * while it holds the levels mutex. It passes the result to saveLevelImage, then reports it to
 * onDone. On success it may move on to the next levels. On failure it frees the level. When
 * hasLimit is set, a positive attemptCount queues a RetryImageLoadAction through a
 * DispatchRunnable on the UI thread. A count of zero or less shows a RetryDialogRunnable whose
 * RestartImageLoadAction starts over with a fresh count.
 */
package app.levels

import app.container.AppContainer
import app.dispatch.DispatchRunnable
import app.logging.AppLog
import app.functions.ActivityCallback
import app.state.AppState
import com.melvotor.s5differences.UI.Activities.MainActivity
import kotlinx.coroutines.launch

class ImageLoadResult(
    private val attemptCount: Int,
    private val host: GameManager,
    private val onDone: (suspend (Boolean, LevelImages) -> Unit)?,
    private val isFirstRun: Boolean,
    private val hasLimit: Boolean
) : suspend (Boolean, Boolean, LevelImages) -> Unit {
    /**
     * loaded is passed through to saveLevelImage; shown picks the success path or the limited retry
     * path.
     */
    override suspend fun invoke(
        loaded: Boolean,
        shown: Boolean,
        info: LevelImages
    ) {
        AppLog.debug("loadImg 5d complete")
        // The first argument is always false, and the jpg URL is passed only when the level was
        // shown, so a failed load passes null.
        host.saveLevelImage(
            false,
            loaded,
            if (shown) info.jpgUrl else null
        )
        // onDone runs for both outcomes, before the follow-up work below.
        onDone?.invoke(shown, info)
        if (shown) {
            // Success moves on only once at least 30 levels are completed and MainActivity is
            // current; otherwise it ends after onDone.
            if (host.levelsCompleted() >= 30 && AppContainer.currentActivity is MainActivity) {
                host.classicLevels.processNextLevels(isFirstRun)
            }
        } else {
            // LevelInitCoroutine holds the level lock while this runs, so the level is freed once
            // it is released.
            host.classicLevels.scope.launch { host.classicLevels.freeLevels(true) }
            // Without a limit, a failure stops after freeing the level and nothing is retried.
            if (hasLimit) {
                // For example, an attemptCount of 0 takes the dialog path, while 2 takes the
                // automatic retry below with that count passed on.
                if (attemptCount <= 0) {
                    val activityCallback = ActivityCallback(host, 2)
                    val dialogAction = RestartImageLoadAction(
                        host,
                        isFirstRun = isFirstRun,
                        hasLimit = hasLimit,
                        onDone = onDone
                    )
                    // With no current activity, the dialog is not shown and no restart happens.
                    val activity = AppContainer.currentActivity
                    activity?.runOnUiThread(
                        RetryDialogRunnable(3, activity, activityCallback, dialogAction)
                    )
                } else {
                    val retryAction = RetryImageLoadAction(
                        host,
                        isFirstRun = isFirstRun,
                        hasLimit = hasLimit,
                        attemptCount = attemptCount,
                        onDone = onDone
                    )
                    // No retry while a dialog of a live activity is showing
                    val ownerActivity = AppState.activeDialog?.ownerActivity
                    val dialogShowing = ownerActivity != null && !ownerActivity.isDestroyed
                    // While such a dialog is showing, this failure queues no retry at all.
                    if (!dialogShowing) {
                        val act = AppContainer.currentActivity
                        act?.runOnUiThread(
                            DispatchRunnable(attemptCount, act, retryAction, 4)
                        )
                    }
                }
            }
        }
    }
}
