/*
 * A coroutine body that gets the MAX rewarded ad for the manager's rewarded unit id, attaches a
 * listener bound to the manager and a revenue listener built with 17, and starts the load.
 * Exceptions are recorded through ErrorLogger and do not escape the coroutine.
 */
package ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selector.AdRevenueListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.container.AppContainer;
import com.applovin.mediation.ads.MaxRewardedAd;
import app.core.ErrorLogger;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LoadRewardedAd extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AdManager adManager;

	public LoadRewardedAd(AdManager adManager, Continuation continuation2) {
		super(2, continuation2);
		this.adManager = adManager;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		return new LoadRewardedAd(this.adManager, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LoadRewardedAd) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		AdManager adManager = this.adManager;
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		try {
			// getInstance is keyed by ad unit id in the MAX library, so repeated loads for one id
			// can return the same object, and the listeners set below replace its earlier ones.
			adManager.rewardedAd = MaxRewardedAd.getInstance(adManager.rewardedAdUnitId, AppContainer.INSTANCE.getAppContext());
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
				maxRewardedAd3.loadAd();
			}
		} catch (Exception e) {
			// If getInstance throws, rewardedAd keeps its earlier value.
			ErrorLogger.getInstance().recordException(e);
		}
		return Unit.INSTANCE;
	}
}
