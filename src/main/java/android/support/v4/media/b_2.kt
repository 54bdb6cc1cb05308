package android.support.v4.media

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import trbr.mrdr.basegame.UI.Views.TriviaGameButton

/** Views of layout dialog_daily_bonys: root, three cards, the card row, close button, description, title. */
class b_2(
    @JvmField val a: ConstraintLayout,
    @JvmField val b: TriviaGameButton,
    @JvmField val c: TriviaGameButton,
    @JvmField val d: TriviaGameButton,
    @JvmField val e: ConstraintLayout,
    @JvmField val f: TriviaGameButton,
    @JvmField val g: TextView,
    @JvmField val h: RelativeLayout,
)
