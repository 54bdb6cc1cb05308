/*
 * Coroutine body run with a JSON string and a continuation, which turns the string into a
 * GameServerConfig and passes it to a2.s_2.y. Every exception inside the try is caught, so the
 * coroutine finishes with Unit.
 */
package app.levels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Takes a JSON string as its first argument, which create stores in json, and parses it with Gson
 * as GameServerConfig.
 */
public final class JsonParseAction extends SuspendLambda
        implements Function2<Object, Object, Object> {
    /**
     * Set only by create; an instance built by the constructor alone keeps it null.
     */
    public Object json;

    public final ConfigFetcher owner;

    public JsonParseAction(ConfigFetcher configHelper, Continuation continuation) {
        super(2, continuation);
        this.owner = configHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        JsonParseAction loadFromServerTask2 = new JsonParseAction(owner, continuation);
        loadFromServerTask2.json = obj;
        return loadFromServerTask2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to String runs here, outside the try in invokeSuspend, so a non-string first
        // argument throws to the caller.
        return ((JsonParseAction) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.json;
        // A Gson parse error and any exception from a2.s_2.y both end in the empty catch;
        // owner.getClass() runs only after y returns.
        try {
            ConfigFetcher owner = this.owner;
            a2.s_2.y(new com.google.gson.Gson().fromJson(str, GameServerConfig.class));
            owner.getClass();
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
