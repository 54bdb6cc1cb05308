/*
 * Holds the settings and callbacks that ad managers read: a network tag, ad unit ids and nullable
 * success, failure and close callbacks.
 */
package ads;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public abstract class BaseAdManager {
	public Function0 onClosed;
	public LifecycleOwner scope;
	public Context context;
	public String network = "base";

	public Function0 onFailure = null;
	public Function0 onSuccess = null;
	/**
	 * Both ids start empty; the load coroutines pass them unchanged to the MAX ad objects.
	 */
	public String rewardedAdUnitId = "";
	public String interstitialAdUnitId = "";

	public BaseAdManager() {
		CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
		JobKt.Job(null);
		JobKt.Job(null);
	}
}
