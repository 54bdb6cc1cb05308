/*
 * Keeps the suspended state of AdManager.showOrHideDialog between resumptions. On resume it stores
 * the incoming result and sets the label's sign bit, the Kotlin convention for a resumed call. It
 * then re-enters showOrHideDialog with false and this continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class FlagContinuation extends ContinuationImpl {
    public CoroutineScope L$0;
    public boolean L$1;
    public int label;
    public final AdManager owner;
    public Object result;

    public FlagContinuation(AdManager adManager, Continuation continuation) {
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
