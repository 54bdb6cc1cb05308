package ads;

import app.coroutine.SuspendLambda;
import app.selector.AdRevenueListener;
import continuation.Continuation2;
import intrinsics.CoroutineSuspended;
import container.AppContainer;
import com.applovin.mediation.ads.MaxInterstitialAd;
import logging.ErrorLogger;
import functions.Encoder;
import status.AppState;
import coroutines.CoroutineScope;
import core.Unit;

public final class LoadInterstitialAd extends SuspendLambda implements Encoder {

	public final AdManager adManager;

	public LoadInterstitialAd(AdManager adManager, Continuation2 continuation2) {
		super(2, continuation2);
		this.adManager = adManager;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		return new LoadInterstitialAd(this.adManager, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadInterstitialAd) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.instance);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		AdManager adManager = this.adManager;
		CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
		AppState.throwOnFailure(obj);
		try {
			// Each run builds a fresh ad object and replaces the previous one in
			// adManager.interstitialAd, so listeners end up only on the new instance.
			adManager.interstitialAd = new MaxInterstitialAd(adManager.interstitialAdUnitId, AppContainer.activityState());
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
				// Listeners are attached before loadAd so load callbacks reach
				// InterstitialAdListener.
				maxInterstitialAd3.loadAd();
			}
		} catch (Exception e) {
			// Failures from creating, wiring or loading are logged, not rethrown, so an ad error
			// does not fail the calling coroutine.
			ErrorLogger.getInstance().log(e);
		}
		return Unit.instance;
	}
}
