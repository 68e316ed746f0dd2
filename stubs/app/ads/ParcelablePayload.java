package app.ads;

import android.os.Parcelable;

/** Stand-in for the ads SDK's parcelable payload. */
public abstract class ParcelablePayload implements Parcelable {
}
