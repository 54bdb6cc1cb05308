/*
 * Continuation state for LevelsManager.ensureLoadedSuspend. It keeps the resumed value, a state
 * word, two result slots and a bc.d_2 across suspensions, and each resume re-enters
 * ensureLoadedSuspend with this same object.
 */
package app.levels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheCheckContinuation extends ContinuationImpl {

    public Object firstResult;
    public Object secondResult;
    public int state;
    public Object result;
    public bc.d_2 lock;

    public final LevelsManager cache;

    public CacheCheckContinuation(LevelsManager cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE, so the OR sets only the sign bit and leaves the lower
        // bits of state unchanged.
        this.state |= -2147483648;
        return LevelsManager.ensureLoadedSuspend(cache, this);
    }
}
