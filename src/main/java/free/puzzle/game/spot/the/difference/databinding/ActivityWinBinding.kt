/*
 * Carries the four win-screen views. inflate finds them once, while the constructor takes them
 * ready-made.
 */
package free.puzzle.game.spot.the.difference.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import free.puzzle.game.spot.the.difference.R

/** Views of R.layout.activity_win (WinActivity, WinActivity2). */
class ActivityWinBinding(
    val root: View,
    val levelImage: ImageView,
    val btnNext: Button,
    val btnMenu: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWinBinding {
            // Any root class is accepted here, since no cast is made.
            val root = inflater.inflate(R.layout.activity_win, null, false)
            // The non-null constructor parameters reject a null lookup, so a missing id throws
            // here.
            return ActivityWinBinding(
                root,
                root.findViewById(R.id.levelImage),
                root.findViewById(R.id.btnNext),
                root.findViewById(R.id.btnMenu),
            )
        }
    }
}
