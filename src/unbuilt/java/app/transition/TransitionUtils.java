/*
 * Chooses one transition implementation at class load from the SDK level: Api29 at 29 and above,
 * Layer from 23 to 28, Legacy below 23. It also creates the alpha property that FadeTransition
 * animates. The static setLeftTopRightBottom forwards to the chosen implementation.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.w2_2;

public abstract class TransitionUtils {

    public static LegacyTransitionImpl IMPL;
    public static final w2_2 TRANSLATION_ALPHA;
    static {
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new Api29TransitionImpl();
        } else if (Build.VERSION.SDK_INT >= 23) {
            IMPL = new LayerTransitionImpl();
        } else {
            IMPL = new LegacyTransitionImpl();
        }
        TRANSLATION_ALPHA = new w2_2("translationAlpha", 6, Float.class);
        new w2_2("clipBounds", 7, Rect.class);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

}
