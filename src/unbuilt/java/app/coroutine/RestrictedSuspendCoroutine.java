/*
 * Base continuation that runs only under the empty coroutine context. It rejects at construction
 * any completion with another context and always reports the empty context as its own.
 */
package app.coroutine;

import app.coroutine.base.Continuation2;
import app.coroutine.base.CoroutineContext;
import app.coroutine.base.EmptyCoroutineContext;

public abstract class RestrictedSuspendCoroutine extends BaseContinuation {
    public RestrictedSuspendCoroutine(Continuation2 completion) {
        super(completion);
        // A null completion is accepted. A non-null one passes only if its context is the very
        // EmptyCoroutineContext instance, checked by identity.
        if (!(completion == null || (completion.getContext() == EmptyCoroutineContext.INSTANCE))) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
