/*
 * On SDK 28, layer changes go to the parent implementation. On other levels it calls sk2.d until
 * one call throws NoSuchMethodError. It then clears a static flag, after which layer calls here do
 * nothing.
 */
package app.transition;

import android.os.Build;
import android.view.View;

import com.yandex.mobile.ads.impl.sk2;

public class LayerTransitionImpl extends LegacyTransitionImpl {
    public static boolean SUPPORTED_LAYER = true;

    @Override
    public void applyLayer(int layerType, View view) {
        if (Build.VERSION.SDK_INT == 28) {
            super.applyLayer(layerType, view);
        } else if (SUPPORTED_LAYER) {
            try {
                sk2.d(layerType, view);
            } catch (NoSuchMethodError e) {
                SUPPORTED_LAYER = false;
            }
        }
    }
}
