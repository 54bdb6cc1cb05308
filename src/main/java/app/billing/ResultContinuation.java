/*
 * Keeps the suspended state of BitmapLoader.loadBitmap between resumptions. On resume it stores
 * the incoming result and sets the label's sign bit, the Kotlin convention for a resumed call. It
 * then re-enters loadBitmap with null, zero, zero and this continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.levels.BitmapLoader;

public final class ResultContinuation extends ContinuationImpl {
    public BitmapLoader L$0;
    public String L$1;
    public int label;
    public final BitmapLoader owner;
    public Object result;

    public ResultContinuation(BitmapLoader bitmapLoader, Continuation continuation) {
        super(continuation);
        this.owner = bitmapLoader;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBitmap(null, 0, 0, this);
    }
}
