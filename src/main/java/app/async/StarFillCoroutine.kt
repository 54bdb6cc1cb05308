/*
 * Marks one star slot in starInput as filled. The slot is chosen by data.index. On devices without
 * large memory, the slot only gets the star drawable. Otherwise a separate star view is created
 * and centred on data.position. It is posted to the root layout, and the star_show animation
 * starts on it. The animation's listener gets the start rect and the slot's screen rect.
 */
package app.async

import android.graphics.Rect
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.view.ViewRunnable
import app.ui.AppUtils
import com.melvotor.s5differences.DataPre
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import free.puzzle.game.spot.the.difference.R

fun fillStar(obj: Any?, activity: PlayingActivity2) {
    // obj must be a DataPre, or the cast throws ClassCastException.
    val data = obj as DataPre
    val starInputCount = activity.binding.starInput.children.asIterable().count()
    // An index outside 0 until the child count falls back to slot 0, e.g. index 5 with 3 stars
    // gives 0.
    val index = if (data.index >= starInputCount || data.index < 0) 0 else data.index
    val star = activity.binding.starInput.children.elementAt(index) as ImageView
    if (!AppUtils.hasLargeMemory()) {
        star.background = ContextCompat.getDrawable(activity, R.drawable.star)
        return
    }

    val starTo = Rect()
    star.getGlobalVisibleRect(starTo)
    // 32 dp in pixels, e.g. 64 px at density 2.0.
    val starSize = (32 * activity.resources.displayMetrics.density).toFloat()
    val rect = Rect(starTo)
    // Subtracting half the size centres the star on the point: x 200 with size 64 gives 168.
    val starX = (data.position.x - starSize * 0.5f).toInt()
    val starY = (data.position.y - starSize * 0.5f).toInt()
    // rect keeps the slot's size but is moved to the start point.
    rect.offsetTo(starX, starY)
    val starFly = ImageView(activity)
    val size = starSize.toInt()
    starFly.layoutParams = RelativeLayout.LayoutParams(size, size)
    starFly.background = ContextCompat.getDrawable(activity, R.drawable.star)
    activity.binding.rootLayout.post(ViewRunnable(4, activity, starFly))

    val anim = AnimationUtils.loadAnimation(activity, R.anim.star_show)
    anim.setAnimationListener(StarAnimationListener(activity, starFly, rect, starTo, starX, starY, 1))
    starFly.startAnimation(anim)
}
