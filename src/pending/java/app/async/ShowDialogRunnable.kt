package app.async

import com.melvotor.s5differences.UI.Activities.MainActivity
import dailybonus.DailyBonusCardDialog
import dailybonus.DailyBonusDialog

class ShowDialogRunnable(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 shows the card dialog; any other value shows the plain daily bonus dialog.
        when (kind) {
            0 -> {
                val dialog = DailyBonusCardDialog(activity)
                dialog.show()
            }
            else -> {
                val dialog = DailyBonusDialog(activity)
                dialog.show()
            }
        }
    }
}
