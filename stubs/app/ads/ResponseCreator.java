package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the SafeParcelable creator of ParcelableResponse (not rebuilt). */
public final class ResponseCreator implements Parcelable.Creator<ParcelableResponse> {
    @Override
    public ParcelableResponse createFromParcel(Parcel parcel) {
        // Throws here; a real creator reads the parcel.
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelableResponse[] newArray(int size) {
        return new ParcelableResponse[size];
    }
}
