package app.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's IAdResponseListener. */
public interface AdResponseListener extends IInterface {
}
