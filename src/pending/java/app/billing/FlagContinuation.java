package app.billing;

import app.coroutine.ContinuationImpl;
import app.coroutine.base.Continuation2;
import app.coroutine.scope.CoroutineScope;

public final class FlagContinuation extends ContinuationImpl {
    public CoroutineScope L$0;
    public boolean L$1;
    public int label;
    public final AdManager owner;
    public Object result;

    public FlagContinuation(AdManager adManager, Continuation2 continuation) {
        super(continuation);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showOrHideDialog(false, this);
    }
}
