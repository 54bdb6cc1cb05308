// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for CardView's delegate (background drawable, card, padding).
package androidx.appcompat.widget

import android.graphics.drawable.Drawable
import android.view.View

class y_2(@JvmField val c: Drawable, @JvmField val d: View) {
    fun j(left: Int, top: Int, right: Int, bottom: Int) = d.setPadding(left, top, right, bottom)
}
