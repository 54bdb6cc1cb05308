/*
 * Continuation state for GameManager.awaitLoaded, holding the resumed value, a state word and a
 * source GameManager. Each resume calls awaitLoaded again on owner with this object.
 */
package app.levels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {

    public int state;

    public Object result;
    public GameManager source;

    public final GameManager owner;

    public ConfigFetchContinuation(GameManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.owner.awaitLoaded(this);
    }
}
