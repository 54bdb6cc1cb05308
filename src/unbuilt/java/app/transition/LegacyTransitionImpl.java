/*
 * Sets view bounds through View.setLeftTopRightBottom until one call throws NoSuchMethodError. The
 * static flag then stays false for every instance, so later calls do nothing.
 */
package app.transition;

import android.view.View;

public class LegacyTransitionImpl extends BaseTransitionImpl {
    public static boolean SUPPORTED = true;

    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        if (SUPPORTED) {
            try {
                v.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                SUPPORTED = false;
            }
        }
    }
}
