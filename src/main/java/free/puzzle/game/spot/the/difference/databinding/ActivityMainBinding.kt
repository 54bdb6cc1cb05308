/*
 * Gives typed handles on the activity_main views, resolved by id once in the constructor from the
 * root that inflate produces.
 */
package free.puzzle.game.spot.the.difference.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import free.puzzle.game.spot.the.difference.R

/** Views of layout activity_main (MainActivity). */
class ActivityMainBinding(val root: RelativeLayout) {
    /**
     * This field is not looked up: it is the root itself, so mainLayout and root are the same
     * object.
     */
    val mainLayout: RelativeLayout = root
    /**
     * A missing id or a view of another class fails here, during construction, not at first use.
     */
    val cardMain: CardView = root.findViewById(R.id.cardMain)
    val prewImg: ImageView = root.findViewById(R.id.prewImg)
    val progress: CircularProgressBar = root.findViewById(R.id.progress)
    val winView: ImageView = root.findViewById(R.id.winView)
    val cardFirst: CardView = root.findViewById(R.id.cardFirst)
    val btnPlay: Button = root.findViewById(R.id.btnPlay)
    val cardSecond: CardView = root.findViewById(R.id.cardSecond)
    val btnMiniGame: Button = root.findViewById(R.id.btnMiniGame)
    val btnSettings: Button = root.findViewById(R.id.btnSettings)
    val overlay: View = root.findViewById(R.id.overlay)

    companion object {
        // Inflates without a parent. The cast throws ClassCastException unless the layout's top
        // element is a RelativeLayout.
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as RelativeLayout)
    }
}
