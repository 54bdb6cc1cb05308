/*
 * Coroutine body that calls BitmapLoader.ensureFile twice with the same version, first for key and
 * then for value, each time on the loader returned by FilesProvider.files(). invoke builds a fresh
 * copy through create and runs it without suspending, ending with Unit.
 */
package app.levels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheStoreAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Handed to ensureFile first.
     */
    public final String key;
    /**
     * Handed to ensureFile second, with the same version as key.
     */
    public final String value;
    public final int version;

    /**
     * The parameters run key, version, value, unlike the field order; create passes them back in
     * this same order.
     */
    public CacheStoreAction(String key, int version, String value, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.version = version;
        this.value = value;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new CacheStoreAction(this.key, this.version, this.value, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CacheStoreAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BitmapLoader files = FilesProvider.files();
        // Nothing here catches, so if this call throws, value is never processed.
        BitmapLoader.ensureFile(files, this.key, this.version);
        // The files object is fetched again through files() instead of reusing the one from the
        // first call.
        BitmapLoader valueFiles = FilesProvider.files();
        BitmapLoader.ensureFile(valueFiles, this.value, this.version);
        return Unit.INSTANCE;
    }
}
