/*
 * Fades views in or out as a visibility transition. captureStartValues stores the view's
 * transition alpha under one key. onAppear and onDisappear read that key to choose a start alpha,
 * then build the animator through createFadeAnimator.
 */
package app.transition;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.d0_2;

public final class FadeTransition extends VisibilityTransition {
    public FadeTransition(int fadingMode) {
        setMode(fadingMode);
    }

    @Override
    public final ObjectAnimator onAppear(ViewGroup sceneRoot, View view, StartupState startValues, StartupState endValues) {
        if (startValues != null) {
            Float startAlpha = (Float) startValues.values.get("android:fade:transitionAlpha");
            if (startAlpha != null) {
                // A captured alpha of 1.0 would give no animation, so it is replaced by 0;
                // captured 0.4 animates 0.4 to 1, and captured 1.0 animates 0 to 1.
                return createFadeAnimator(view, startAlpha.floatValue() == 1.0f ? 0.0f : startAlpha.floatValue(), 1.0f);
            }
        }
        return createFadeAnimator(view, 0.0f, 1.0f);
    }

    @Override
    public final ObjectAnimator onDisappear(ViewGroup sceneRoot, View view, StartupState startValues, StartupState endValues) {
        Float startAlpha;
        if (startValues != null) {
            startAlpha = (Float) startValues.values.get("android:fade:transitionAlpha");
        } else {
            startAlpha = null;
        }
        // Without a captured value the fade starts from fully opaque, 1.0 to 0; a captured 0.0
        // gives equal ends, so the result is null.
        return createFadeAnimator(view, startAlpha != null ? startAlpha.floatValue() : 1.0f, 0.0f);
    }

    public final ObjectAnimator createFadeAnimator(View view, float startAlpha, float endAlpha) {
        // Returns null when the ends match, meaning there is nothing to animate.
        if (startAlpha == endAlpha) {
            return null;
        }
        // The view is put at the start value first, because the animator below is given only the
        // end value.
        TransitionUtils.IMPL.setTransitionAlpha(view, startAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TransitionUtils.TRANSLATION_ALPHA, new float[]{endAlpha});
        animator.addListener(new d0_2(view));
        // Each animator built here also adds a FadeListener to this transition.
        addListener(new FadeListener(0, this, view));
        return animator;
    }

    @Override
    public final void captureStartValues(StartupState transitionValues) {
        captureValues(transitionValues);
        // The key written here is the one onAppear and onDisappear read.
        transitionValues.values.put("android:fade:transitionAlpha", Float.valueOf(TransitionUtils.IMPL.getTransitionAlpha(transitionValues.view)));
    }
}
