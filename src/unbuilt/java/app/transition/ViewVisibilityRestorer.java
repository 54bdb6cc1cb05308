/*
 * Restores visibility after a transition. When the transition ends, it removes itself, sets the
 * one view to GONE and each listed view to VISIBLE. On pause it removes and re-adds itself. Start,
 * cancel and resume do nothing.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityRestorer implements TransitionListener {
    public final View view;
    public final ArrayList views;

    public ViewVisibilityRestorer(View view2, ArrayList arrayList) {
        this.view = view2;
        this.views = arrayList;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Removing itself first means that a later end of the same transition does not run this
        // again.
        transition.removeListener(this);
        this.view.setVisibility(8);
        ArrayList arrayList = this.views;
        // The list size is read once; an empty list only hides the single view.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
