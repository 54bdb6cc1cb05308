/*
 * Logs each rating change under RatingDialog's tag, whether it came from the user or from code,
 * and changes no state.
 */
package app.levels;

import android.util.Log;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Log.d(RatingDialog.Companion.getTAG(), "Rating changed : " + rating);
    }
}
