package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import dispatch.CoroutineScope;
import dispatch.MainDispatcher;
import scopes.CoroutineDelay;

public final class AdManager extends BaseAdManager {
	public final CoroutineScope state;
	public MaxInterstitialAd interstitialAd;
	public MaxRewardedAd rewardedAd;

	public AdManager() {
		// Scope bound to the main dispatcher, kept in state.
		CoroutineScope coroutineScope = CoroutineDelay.createScope(MainDispatcher.instance);
		this.state = coroutineScope;
		// Overrides the base class default.
		this.network = "applovin";
	}
}
