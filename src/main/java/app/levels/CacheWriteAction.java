/*
 * Coroutine body that calls BitmapLoader.ensureFile once, for one key and version, on the loader
 * from FilesProvider.files(). It completes with Unit without suspending.
 */
package app.levels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheWriteAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Kept so that each copy made by create repeats the same call.
     */
    public final String key;
    public final int version;

    public CacheWriteAction(String key, int version, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.version = version;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new CacheWriteAction(this.key, this.version, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance from create, so one CacheWriteAction can be handed to
        // several launches.
        return ((CacheWriteAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception from files() or ensureFile propagates to the caller of invoke.
        BitmapLoader.ensureFile(FilesProvider.files(), this.key, this.version);
        return Unit.INSTANCE;
    }
}
