/*
 * Loads AppLovin MAX ads on the main thread: the constructor builds a main-dispatcher coroutine
 * scope and sets the network tag, and each load method launches a coroutine that fills the
 * interstitialAd or rewardedAd field.
 */
package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AdManager extends BaseAdManager {
	public final CoroutineScope state;
	public MaxInterstitialAd interstitialAd;
	public MaxRewardedAd rewardedAd;

	public AdManager() {
		CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
		this.state = coroutineScope;
		this.network = "applovin";
	}

	/**
	 * Each call starts a new coroutine and discards its job, so it neither cancels nor waits for
	 * an earlier load.
	 */
	public final void load_interstitial() {
		BuildersKt.launch(state, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInterstitialAd(this, null));
	}

	public final void load_rewarded() {
		BuildersKt.launch(state, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRewardedAd(this, null));
	}
}
