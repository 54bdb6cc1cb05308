/*
 * Reads and writes a view's transition alpha. Once a call throws NoSuchMethodError, the static
 * flag shared by every instance goes false, so that call and all later ones use plain getAlpha and
 * setAlpha.
 */
package app.transition;

import android.view.View;

import app.label.LabelKind;

public abstract class TransitionAlphaCompat extends LabelKind {

    public static boolean SUPPORTED = true;

    public TransitionAlphaCompat() {
        super(18);
    }

    public float getTransitionAlpha(View view) {
        if (SUPPORTED) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                SUPPORTED = false;
            }
        }
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        if (SUPPORTED) {
            try {
                view.setTransitionAlpha(alpha);
                // The return keeps setAlpha below from also running after a successful call.
                return;
            } catch (NoSuchMethodError e) {
                SUPPORTED = false;
            }
        }
        // Reached both when the flag was already false and right after the first failure, so that
        // call still sets an alpha.
        view.setAlpha(alpha);
    }

}
