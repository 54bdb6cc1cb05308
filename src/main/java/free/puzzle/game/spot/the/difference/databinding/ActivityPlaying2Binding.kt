/*
 * Binds the activity_playing2 views as typed fields, including the two DifferencesView pictures
 * and the hint button. inflate builds the layout detached, and the constructor then resolves each
 * field by id in declaration order, so a renamed or retyped view fails as soon as the binding is
 * created.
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

/** View binding of layout/activity_playing2.xml. */
class ActivityPlaying2Binding(val root: RelativeLayout) {
    /**
     * findViewById also checks the view it is called on. If the inflated root itself has this id,
     * rootLayout is the same object as root.
     */
    val rootLayout: RelativeLayout = root.findViewById(R.id.rootLayout)
    val playingConstrainLayout: ConstraintLayout = root.findViewById(R.id.playingConstrainLayout)
    val gameFrame: LinearLayout = root.findViewById(R.id.gameFrame)
    val topBar: LinearLayout = root.findViewById(R.id.topBar)
    val starInput: LinearLayout = root.findViewById(R.id.starInput)
    val hintButton: Button = root.findViewById(R.id.hintButton)
    val gameLayout: RelativeLayout = root.findViewById(R.id.gameLayout)
    val mainTopCard: CardView = root.findViewById(R.id.mainTopCard)
    val topHalf: RelativeLayout = root.findViewById(R.id.topHalf)
    /**
     * Both pictures must be DifferencesView instances in the layout. Any other class there makes
     * the typed assignment throw ClassCastException when the binding is built.
     */
    val difViewTop: DifferencesView = root.findViewById(R.id.difViewTop)
    val mainBottomCard: CardView = root.findViewById(R.id.mainBottomCard)
    val bottomHalf: RelativeLayout = root.findViewById(R.id.bottomHalf)
    val difViewBottom: DifferencesView = root.findViewById(R.id.difViewBottom)
    val overlay: FrameLayout = root.findViewById(R.id.overlay)
    val timerText: TextView = root.findViewById(R.id.timerText)
    val bottomBar: LinearLayout = root.findViewById(R.id.bottomBar)
    val reportButton: Button = root.findViewById(R.id.reportButton)
    val tutorView: ImageView = root.findViewById(R.id.tutorView)

    companion object {
        // Throws ClassCastException if the layout's top element is not a RelativeLayout.
        fun inflate(inflater: LayoutInflater): ActivityPlaying2Binding =
            ActivityPlaying2Binding(inflater.inflate(R.layout.activity_playing2, null, false) as RelativeLayout)
    }
}
