package ads;

import factory.ScopeFactory;
import functions.Factory;
import functions.ScopeSource;
import state.ActivityState;
import coroutines.IoDispatcher;
import scopes.CoroutineDelay;

public abstract class BaseAdManager {
	public Factory onClosed;
	public ScopeSource scope;
	public ActivityState context;
	/**
	 * Subclasses overwrite this in their constructors.
	 */
	public String network = "base";

	public Factory onFailure = null;
	public Factory onSuccess = null;
	/**
	 * Loaders read these ids when they run, so assign them before launching a load.
	 */
	public String rewardedAdUnitId = "";
	public String interstitialAdUnitId = "";

	public BaseAdManager() {
		CoroutineDelay.createScope(IoDispatcher.instance);
		ScopeFactory.create();
		ScopeFactory.create();
	}
}
