package app.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's IAdRequestService. */
public interface AdRequestServiceInterface extends IInterface {
}
