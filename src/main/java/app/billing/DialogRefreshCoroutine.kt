/*
 * After the ad timer's delay, this shows the dialog if pendingShow is still set, or else hides it.
 */
package app.billing

internal suspend fun runDialogRefresh() =
    AdManager.showOrHideDialog(AdManager.pendingShow)
