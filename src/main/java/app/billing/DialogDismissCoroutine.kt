/*
 * Shows or hides the dialog according to pendingShow, read when this runs.
 */
package app.billing

internal suspend fun runDialogDismiss() =
    AdManager.showOrHideDialog(AdManager.pendingShow)
