/*
 * Coroutine body that tries to delete one cached file under up to three names, in the order key,
 * altKey, fallbackKey, and stops at the first deleteFile that returns true. If any delete returns
 * true it logs the id and all three names; if none does, nothing is logged. It never suspends and
 * completes with Unit.
 */
package app.levels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int cacheId;
    public final String key;
    public final String altKey;
    public final String fallbackKey;

    /**
     * Parameters run key, altKey, fallbackKey, id, and create passes them back in this same order.
     */
    public ClearCacheAction(String key, String string1, String string2, int id, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.altKey = string1;
        this.fallbackKey = string2;
        this.cacheId = id;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheAction(this.key, this.altKey, this.fallbackKey, this.cacheId, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ClearCacheAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The result of files() is discarded, and deleteFile is a static call that takes only the
        // name.
        FilesProvider.files();
        String key = this.key;
        boolean deleted = BitmapLoader.deleteFile(key);
        String altKey = this.altKey;
        // Stop at the first key whose file could be deleted
        if (!deleted) {
            FilesProvider.files();
            deleted = BitmapLoader.deleteFile(altKey);
        }

        String fallbackKey = this.fallbackKey;
        if (!deleted) {
            FilesProvider.files();
            deleted = BitmapLoader.deleteFile(fallbackKey);
        }

        // Example: if key's delete returns false and altKey's returns true, fallbackKey is never
        // tried. The log then reads "clear cache", the id, fallbackKey, altKey, key, listing the
        // names in reverse of the order they were tried.
        if (deleted) {
            StringBuilder message = new StringBuilder("clear cache ");
            message.append(this.cacheId);
            message.append(' ');
            message.append(fallbackKey);
            message.append(' ');
            message.append(altKey);
            message.append(' ');
            message.append(key);
            app.logging.AppLog.debug(message.toString());
        }

        return Unit.INSTANCE;
    }
}
