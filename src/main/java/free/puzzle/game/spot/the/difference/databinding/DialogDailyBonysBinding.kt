package free.puzzle.game.spot.the.difference.databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import trbr.mrdr.basegame.UI.Views.TriviaGameButton

/** Views of R.layout.dialog_daily_bonys (DailyBonusDialog). */
class DialogDailyBonysBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ddCard1: TriviaGameButton,
    @JvmField val ddCard2: TriviaGameButton,
    @JvmField val ddCard3: TriviaGameButton,
    @JvmField val ddCardMain: ConstraintLayout,
    @JvmField val ddCloseBtn: TriviaGameButton,
    @JvmField val ddDescTextView: TextView,
    @JvmField val ddRewardTitle: RelativeLayout,
)
