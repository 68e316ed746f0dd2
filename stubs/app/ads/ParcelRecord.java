package app.ads;

import android.os.Parcel;

/** Stand-in for the ads SDK's parcel record. */
public final class ParcelRecord {
    public ParcelRecord(Parcel parcel) {
    }
}
