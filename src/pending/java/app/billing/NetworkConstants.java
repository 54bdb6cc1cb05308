package app.billing;

import app.coroutine.core.CoroutineScope;
import app.delay.CoroutineDelay;
import app.dispatch.IoDispatcher;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class NetworkConstants {
    public static final OkHttpClient CLIENT;
    public static final CoroutineScope SCOPE;

    static {
        CoroutineScope createScope = CoroutineDelay.createScope(IoDispatcher.INSTANCE);
        SCOPE = createScope;
        CLIENT = new OkHttpClient().newBuilder().connectTimeout(2, TimeUnit.SECONDS).build();
    }
}
