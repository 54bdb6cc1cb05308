/*
 * Transition helper that TransitionUtils picks on SDK 29 and above. It calls View's
 * transition-alpha, matrix and bounds methods directly and, unlike the parent classes, has no
 * NoSuchMethodError fallback or static flag. It passes layer changes to sk2.d.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

import com.yandex.mobile.ads.impl.sk2;

public final class Api29TransitionImpl extends LayerTransitionImpl {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformToGlobal(View view, Matrix inMatrix) {
        // The matrix passed in is changed in place, so that it maps view-local coordinates to
        // screen coordinates.
        view.transformMatrixToGlobal(inMatrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix inMatrix) {
        // The matrix passed in is changed in place, so that it maps screen coordinates to
        // view-local coordinates.
        view.transformMatrixToLocal(inMatrix);
    }

    @Override
    public final void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void applyLayer(int layerType, View view) {
        // Skips the SDK 28 check and the flag that LayerTransitionImpl keeps.
        sk2.d(layerType, view);
    }
}
