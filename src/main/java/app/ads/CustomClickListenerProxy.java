/*
 * Client-side binder proxy for a custom-click listener. onCustomClick writes the ad as a binder,
 * then the string, and sends them as transaction code 1. The remote side must read them in that
 * same order.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class CustomClickListenerProxy extends BaseProxy implements CustomClickListener {
    public CustomClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    public final void onCustomClick(CustomTemplateAd ad, String str) {
        Parcel data = obtainData();
        ParcelUtils.writeBinder(data, ad);
        data.writeString(str);
        transact(1, data);
    }
}
