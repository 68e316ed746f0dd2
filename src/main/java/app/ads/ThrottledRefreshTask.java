/*
 * Reacts to ad load outcomes by starting a refresh through the RefreshController's loader, with
 * the outcome passed to the callback as a flag. A static counter guarded by a static lock is
 * shared across every instance and caps how many refreshes start overall.
 */
package app.ads;

import gating.FeatureGate;

public final class ThrottledRefreshTask implements AdEventListener, AdLoadListener {
    /**
     * Only incremented under refreshLock and never reset in this class.
     */
    public static int refreshCount;
    public final RefreshController dataSource;
    public final FeatureGate featureGate;
    public static final Object refreshLock = new Object();

    public ThrottledRefreshTask(RefreshController refreshController, FeatureGate gate) {
        this.dataSource = refreshController;
        this.featureGate = gate;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        refreshIfNeeded(false);
    }

    @Override
    public final void onAdLoaded() {
        refreshIfNeeded(true);
    }

    // Starts a refresh unless the flag is off, the gate suppresses it, or the shared refresh limit is reached.
    public final void refreshIfNeeded(boolean loaded) {
        ErrorConfigKey errorConfigKey = ConfigFlags.REFRESH_THROTTLE_ENABLED;
        ConfigRegistry config = ConfigRegistry.instance;
        int n;
        int n2;
        if (!config.flags.get(errorConfigKey).booleanValue()) {
            return;
        }
        if (this.featureGate.isSuppressed()) {
            return;
        }
        synchronized (refreshLock) {
            n = refreshCount;
            IntConfigKey limitKey = ConfigFlags.REFRESH_THROTTLE_LIMIT;
            n2 = config.flags.get(limitKey).intValue();
            // With a limit of 3, counts 0, 1 and 2 pass and a count of 3 stops here.
            if (n >= n2) {
                return;
            }
        }
        RefreshController controller = this.dataSource;
        // The callback runs on the main executor, and the counter goes up once the load has been
        // started, not when it finishes.
        FutureUtils.addCallback(controller.loader.load(), new RefreshCallback(controller, loaded), ThreadPools.mainExecutor);
        synchronized (refreshLock) {
            refreshCount = n = refreshCount + 1;
            return;
        }
    }
}
