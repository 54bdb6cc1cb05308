/*
 * Coroutine body that takes a CoroutineScope and a continuation, asks a LevelsManager to make sure
 * its data is loaded, and then completes with Unit without suspending.
 */
package app.levels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body whose only work is ensureLoaded on the manager. The scope argument is
 * ignored, and each invoke builds a fresh instance through create.
 */
public final class CacheRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Every copy made by create shares it, so each run calls ensureLoaded on the same manager.
     */
    public final LevelsManager cache;

    public CacheRefreshAction(LevelsManager lvlMgr, Continuation continuation) {
        super(2, continuation);
        this.cache = lvlMgr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheRefreshAction(this.cache, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast to CoroutineScope throws for any other first argument, even though the value is
        // then discarded.
        return ((CacheRefreshAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Called synchronously, so whatever time ensureLoaded takes is spent on the thread running
        // this coroutine.
        this.cache.ensureLoaded();
        return Unit.INSTANCE;
    }
}
