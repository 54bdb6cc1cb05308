/*
 * Holds typed references to views of the activity_main2 layout, each found by id once when the
 * binding is built. inflate creates the layout without a parent and passes its root to the
 * constructor, which fills the fields in declaration order.
 */
package free.puzzle.game.spot.the.difference.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import free.puzzle.game.spot.the.difference.R

/** Views of layout activity_main2 (MainActivity2): the 10D card above the 5D card. */
class ActivityMain2Binding(val rootView: RelativeLayout) {
    /**
     * Each lookup searches rootView and its descendants. A missing id makes the non-null property
     * assignment throw NullPointerException, and a view of another class throws
     * ClassCastException.
     */
    val topBar: View = rootView.findViewById(R.id.topBar)
    val bottomBar: View = rootView.findViewById(R.id.bottomBar)
    val mainLayout: LinearLayout = rootView.findViewById(R.id.mainLayout)
    val contentView: FrameLayout = rootView.findViewById(R.id.contentView)
    val cardMain10D: CardView = rootView.findViewById(R.id.cardMain10D)
    val layout10D: RelativeLayout = rootView.findViewById(R.id.layout10D)
    val image10D: ImageView = rootView.findViewById(R.id.image10D)
    val text10D: TextView = rootView.findViewById(R.id.text10D)
    val btnPlay10D: Button = rootView.findViewById(R.id.btnPlay10D)
    val panel: FrameLayout = rootView.findViewById(R.id.panel)
    val cardMain5D: CardView = rootView.findViewById(R.id.cardMain5D)
    val layout5D: RelativeLayout = rootView.findViewById(R.id.layout5D)
    val image5D: ImageView = rootView.findViewById(R.id.image5D)
    val text5D: TextView = rootView.findViewById(R.id.text5D)
    val btnPlay5D: Button = rootView.findViewById(R.id.btnPlay5D)
    val winView: ImageView = rootView.findViewById(R.id.winView)
    val overlay: View = rootView.findViewById(R.id.overlay)

    companion object {
        // The layout's top element must be a RelativeLayout, or the cast throws. With no parent,
        // the root's own layout_ attributes are not turned into LayoutParams here.
        fun inflate(inflater: LayoutInflater) =
            ActivityMain2Binding(inflater.inflate(R.layout.activity_main2, null, false) as RelativeLayout)
    }
}
