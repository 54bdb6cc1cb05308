/*
 * Builds shared networking state once, at class load: a coroutine scope on the IO dispatcher, and
 * one OkHttp client with a two-second connect timeout that sends every request through the
 * LocalHosts interceptor.
 */
package app.billing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class NetworkConstants {
    public static final OkHttpClient CLIENT;
    public static final CoroutineScope SCOPE;

    static {
        CoroutineScope createScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        SCOPE = createScope;
        CLIENT = new OkHttpClient().newBuilder().connectTimeout(2, TimeUnit.SECONDS)
                .addInterceptor(new server.LocalHosts()).build();
    }
}
