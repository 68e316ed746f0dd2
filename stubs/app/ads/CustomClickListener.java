package app.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's IOnCustomClickListener. */
public interface CustomClickListener extends IInterface {
}
