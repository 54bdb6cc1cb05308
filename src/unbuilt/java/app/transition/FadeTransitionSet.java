/*
 * Adds FadeTransition(2), MoveTransition, then FadeTransition(1), with ordering set to 1.
 */
package app.transition;

public final class FadeTransitionSet extends TransitionSet {
    public FadeTransitionSet() {
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new MoveTransition());
        addTransition(new FadeTransition(1));
    }
}
