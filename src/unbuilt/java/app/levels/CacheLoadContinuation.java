/*
 * Continuation state for LevelsManager.freeLevels. It keeps the resumed value, a state word, an
 * owner, a bc.d_2 and a force flag, and on resume it re-enters freeLevels with this object.
 */
package app.levels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLoadContinuation extends ContinuationImpl {

    public int state;

    public Object result;

    public final LevelsManager cache;

    public LevelsManager owner;
    public bc.d_2 lock;
    public boolean force;

    public CacheLoadContinuation(LevelsManager cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= -2147483648;
        // Re-entry always passes false as the first argument; the force field is not read here.
        return this.cache.freeLevels(false, this);
    }
}
