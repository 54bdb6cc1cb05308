package app.billing;

import app.coroutine.ContinuationImpl;
import app.coroutine.base.Continuation2;
import app.levels.BitmapLoader;

public final class ResultContinuation extends ContinuationImpl {
    public BitmapLoader L$0;
    public String L$1;
    public int label;
    public final BitmapLoader owner;
    public Object result;

    public ResultContinuation(BitmapLoader bitmapLoader, Continuation2 continuation) {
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
