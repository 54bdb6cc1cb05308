/*
 * Coroutine body that initializes Realm with a context and installs the configuration built by the
 * levels manager as the default. It then opens the default instance and hands it to the manager
 * through setRealm. It runs without suspending and completes with Unit.
 */
package app.levels;

import android.content.Context;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RealmSetupAction extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Used only for Realm.init.
     */
    public final Context context;
    public final LevelsManager service;

    public RealmSetupAction(Context context, LevelsManager service, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.service = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RealmSetupAction(context,
                service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RealmSetupAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Realm defaultInstance;
        // The lock is the Realm class object itself, so it keeps out only code that also
        // synchronizes on Realm.class.
        synchronized (Realm.class) {
            Realm.init(context);
            // The default configuration has to be set first, because getDefaultInstance opens the
            // instance from it. Both stay under the lock: the classic and 10D managers set theirs
            // on two threads.
            Realm.setDefaultConfiguration(service.createRealm());
            defaultInstance = Realm.getDefaultInstance();
        }
        // setRealm runs after the lock is released; the instance belongs to the thread that ran
        // this body, since Realm instances are confined to the thread that opened them.
        service.setRealm(defaultInstance);
        return Unit.INSTANCE;
    }
}
