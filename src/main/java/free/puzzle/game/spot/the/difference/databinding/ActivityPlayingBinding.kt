/*
 * Binds the activity_playing views as typed fields, among them the two DifferencesView pictures
 * under their cards. The constructor resolves every field by id from the root that inflate creates
 * without a parent, so a layout change that drops or retypes a view fails when the binding is
 * built.
 */
package free.puzzle.game.spot.the.difference.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.s5differences.UI.Views.DifferencesView
import free.puzzle.game.spot.the.difference.R

/** View binding of layout/activity_playing.xml. */
class ActivityPlayingBinding(val root: RelativeLayout) {
    /**
     * findViewById also checks the view it is called on, so this is root itself when the layout's
     * top element carries this id.
     */
    val rootLayout: RelativeLayout = root.findViewById(R.id.rootLayout)
    val playingConstrainLayout: ConstraintLayout = root.findViewById(R.id.playingConstrainLayout)
    val gameFrame: LinearLayout = root.findViewById(R.id.gameFrame)
    val topBar: LinearLayout = root.findViewById(R.id.topBar)
    val starInput: LinearLayout = root.findViewById(R.id.starInput)
    val rewardView: Button = root.findViewById(R.id.rewardView)
    val gameLayout: RelativeLayout = root.findViewById(R.id.gameLayout)
    val mainTopCard: CardView = root.findViewById(R.id.mainTopCard)
    val topHalf: RelativeLayout = root.findViewById(R.id.topHalf)
    val difViewTop: DifferencesView = root.findViewById(R.id.difViewTop)
    val mainBottomCard: CardView = root.findViewById(R.id.mainBottomCard)
    val bottomHalf: RelativeLayout = root.findViewById(R.id.bottomHalf)
    val difViewBottom: DifferencesView = root.findViewById(R.id.difViewBottom)
    val backgroundOverlay: FrameLayout = root.findViewById(R.id.backgroundOverlay)
    val countdownText: TextView = root.findViewById(R.id.countdownText)
    val bottomBar: LinearLayout = root.findViewById(R.id.bottomBar)
    val reportButton: Button = root.findViewById(R.id.reportButton)
    val tytorImage: ImageView = root.findViewById(R.id.tytorImage)

    companion object {
        // The cast throws ClassCastException unless the top element of activity_playing is a
        // RelativeLayout. With no parent, its layout_ attributes are not turned into LayoutParams
        // here.
        fun inflate(inflater: LayoutInflater): ActivityPlayingBinding =
            ActivityPlayingBinding(inflater.inflate(R.layout.activity_playing, null, false) as RelativeLayout)
    }
}
