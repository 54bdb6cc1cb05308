package app.async

import android.graphics.Bitmap
import com.melvotor.s5differences.UI.Activities.WinActivity

/**
 * Shows a mutable copy of the loaded bitmap in the win screen ImageView.
 */
class SetWinImageTask(
    private val activity: WinActivity,
    private val bitmap: Bitmap
) {
    /**
     * Shows a mutable copy, so changes to the displayed image leave the passed bitmap untouched.
     */
    suspend fun run() {
        activity.binding!!.levelImage.setImageBitmap(
            bitmap.copy(bitmap.config, /* isMutable= */ true)
        )
    }
}
