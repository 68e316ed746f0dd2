package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the SafeParcelable creator of ParcelableFlags (not rebuilt). */
public final class ParcelableFlagsCreator implements Parcelable.Creator<ParcelableFlags> {
    @Override
    public ParcelableFlags createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelableFlags[] newArray(int size) {
        return new ParcelableFlags[size];
    }
}
