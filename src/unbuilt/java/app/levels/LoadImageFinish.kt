/*
 * Handles the end of a level image load. It records the JPEG path and reports to onLoaded. If an
 * image exists, it prefetches the following levels and reports the photo as saved; otherwise, when
 * retry is enabled, it schedules a new load on the UI thread.
 */
package app.levels

import cd.AppContainer
import o9.AppState
import u0.UiRunnable

class LoadImageFinish(
    private val owner: GameManager,
    private val onLoaded: (suspend (Boolean, LevelImages) -> Unit)?,
    private val onFailed: (suspend (Boolean, LevelImages) -> Unit)?,
    private val retryOnFail: Boolean
) {
    suspend operator fun invoke(loaded: Boolean, hasImage: Boolean, image: LevelImages) {
        app.logging.Log.debug("loadImg 5d complete")
        // The path is passed only when an image exists, and null otherwise.
        GameManager.saveJpegPath(owner, false, loaded, if (hasImage) image.path else null)
        onLoaded?.invoke(hasImage, image)
        if (hasImage) {
            owner.levelsManager.processNextLevels(false)
            GameManager.photoSaved(owner, retryOnFail, onFailed, 4)
        } else if (retryOnFail) {
            val retry = RetryImageLoad(owner, retryOnFail, onLoaded, onFailed)
            // Only offer the retry when no dialog is currently shown on a live activity
            val ownerActivity = AppState.dialog?.ownerActivity
            // A dialog without an owner activity counts the same as no dialog.
            if (ownerActivity == null || ownerActivity.isDestroyed) {
                val activity = AppContainer.activity
                activity?.runOnUiThread(UiRunnable(999999, activity, retry, 4))
            }
        }
    }
}
