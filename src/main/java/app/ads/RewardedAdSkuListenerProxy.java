/*
 * Wraps an IBinder in BaseProxy together with a fixed interface descriptor string and adds no
 * behaviour of its own.
 */
package app.ads;

import android.os.IBinder;

public final class RewardedAdSkuListenerProxy extends BaseProxy {
   public RewardedAdSkuListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
   }
}
