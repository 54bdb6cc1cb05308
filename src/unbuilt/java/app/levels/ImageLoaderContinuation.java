/*
 * Continuation state for Mode10DRepository.loadLevelSuspend, keeping the resumed value, a state
 * word, a bc.d_2 and two result slots. Each resume passes this object back to loadLevelSuspend.
 */
package app.levels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageLoaderContinuation extends ContinuationImpl {

    public int state;

    public Object result;

    public final Mode10DRepository loader;

    public bc.d_2 lock;
    public Object firstResult;
    public Object secondResult;

    public ImageLoaderContinuation(Mode10DRepository loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE, so only the sign bit is set.
        this.state |= -2147483648;
        return Mode10DRepository.loadLevelSuspend(this.loader, this);
    }
}
