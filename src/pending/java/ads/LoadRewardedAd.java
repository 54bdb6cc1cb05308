package ads;

import app.coroutine.SuspendLambda;
import app.selector.AdRevenueListener;
import continuation.Continuation2;
import intrinsics.CoroutineSuspended;
import container.AppContainer;
import com.applovin.mediation.ads.MaxRewardedAd;
import logging.ErrorLogger;
import functions.Encoder;
import status.AppState;
import coroutines.CoroutineScope;
import core.Unit;

public final class LoadRewardedAd extends SuspendLambda implements Encoder {
	public final AdManager adManager;

	public LoadRewardedAd(AdManager adManager, Continuation2 continuation2) {
		super(2, continuation2);
		this.adManager = adManager;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		return new LoadRewardedAd(this.adManager, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadRewardedAd) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.instance);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		AdManager adManager = this.adManager;
		CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
		AppState.throwOnFailure(obj);
		try {
			// getInstance may hand back an existing rewarded ad for this unit id; the listeners
			// set below replace whatever it had.
			adManager.rewardedAd = MaxRewardedAd.getInstance(adManager.rewardedAdUnitId, AppContainer.activityState());
			MaxRewardedAd maxRewardedAd = adManager.rewardedAd;
			if (maxRewardedAd != null) {
				maxRewardedAd.setListener(new RewardedAdListener(adManager));
			}
			MaxRewardedAd maxRewardedAd2 = adManager.rewardedAd;
			if (maxRewardedAd2 != null) {
				maxRewardedAd2.setRevenueListener(new AdRevenueListener(17));
			}
			MaxRewardedAd maxRewardedAd3 = adManager.rewardedAd;
			if (maxRewardedAd3 != null) {
				// Listeners are attached before loadAd so load results reach RewardedAdListener.
				maxRewardedAd3.loadAd();
			}
		} catch (Exception e) {
			// Errors are logged and swallowed; the coroutine returns Unit either way.
			ErrorLogger.getInstance().log(e);
		}
		return Unit.instance;
	}
}
