package app.async

import dailybonus.DailyBonusDialog

class ShowDialogRunnable(val activity: GoogleBaseActivity, val kind: Int) : Runnable {
    override fun run() {
        // Both kinds show the daily bonus dialog (the cards to pick from).
        when (kind) {
            0 -> {
                val dialog = DailyBonusDialog(activity)
                dialog.show()
            }
            else -> {
                val dialog = DailyBonusDialog(activity)
                dialog.show()
            }
        }
    }
}
