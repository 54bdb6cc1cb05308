/*
 * A coroutine body that creates a new MAX interstitial for the manager's interstitial unit id,
 * attaches a listener bound to the manager and a revenue listener built with 16, and starts the
 * load. The new ad replaces whatever interstitialAd held before. Exceptions thrown during setup
 * are recorded through ErrorLogger and do not escape the coroutine.
 */
package ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selector.AdRevenueListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.container.AppContainer;
import com.applovin.mediation.ads.MaxInterstitialAd;
import app.core.ErrorLogger;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LoadInterstitialAd extends SuspendLambda implements Function2<Object, Object, Object> {

	public final AdManager adManager;

	public LoadInterstitialAd(AdManager adManager, Continuation continuation2) {
		super(2, continuation2);
		this.adManager = adManager;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		return new LoadInterstitialAd(this.adManager, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadInterstitialAd) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		AdManager adManager = this.adManager;
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		try {
			adManager.interstitialAd = new MaxInterstitialAd(adManager.interstitialAdUnitId, AppContainer.INSTANCE.getAppContext());
			MaxInterstitialAd maxInterstitialAd = adManager.interstitialAd;
			if (maxInterstitialAd != null) {
				maxInterstitialAd.setListener(new InterstitialAdListener(adManager));
			}
			MaxInterstitialAd maxInterstitialAd2 = adManager.interstitialAd;
			if (maxInterstitialAd2 != null) {
				maxInterstitialAd2.setRevenueListener(new AdRevenueListener(16));
			}
			MaxInterstitialAd maxInterstitialAd3 = adManager.interstitialAd;
			if (maxInterstitialAd3 != null) {
				// loadAd only starts the request; its outcome arrives later through the
				// InterstitialAdListener set above.
				maxInterstitialAd3.loadAd();
			}
		} catch (Exception e) {
			// If the constructor throws, interstitialAd keeps its earlier value; if a later step
			// throws, it holds the new ad without all of its listeners.
			ErrorLogger.getInstance().recordException(e);
		}
		return Unit.INSTANCE;
	}
}
