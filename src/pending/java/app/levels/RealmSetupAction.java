package app.levels;

import android.content.Context;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that initialises Realm, installs the manager's configuration as the default and
 * keeps the opened default instance on the manager.
 */
public final class RealmSetupAction extends SuspendLambda
        implements Function2 {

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
        o9.a_2.d0(obj);
        Context context = this.context;
        Object realmState = Realm.l;
        // Held on the Realm class monitor, so this step never overlaps other code synchronized on
        // Realm.class.
        synchronized (Realm.class) {
            Realm.l(context);
        }
        // The default configuration has to be set first, because getDefaultInstance opens the
        // instance from it.
        Realm.setDefaultConfiguration(service.createRealm());
        Realm defaultInstance = Realm.getDefaultInstance();
        service.realm = defaultInstance;
        return Unit.INSTANCE;
    }
}
