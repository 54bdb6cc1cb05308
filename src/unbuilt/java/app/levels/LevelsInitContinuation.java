/*
 * Continuation state for LevelsData.init, holding the resumed value, a state word and a LevelsData
 * slot. Each resume calls init on data again with this same object.
 */
package app.levels;

import com.melvotor.s5differences.Data.LevelsData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LevelsInitContinuation extends ContinuationImpl {

    public int signState;

    public Object result;

    public final LevelsData data;

    public LevelsData levels;

    public LevelsInitContinuation(LevelsData data, Continuation continuation) {
        super(continuation);
        this.data = data;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in -2147483648, which is Integer.MIN_VALUE, sets only the sign bit of signState.
        this.signState |= -2147483648;
        return this.data.init(this);
    }
}
