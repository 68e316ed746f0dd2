package app.ads;

import android.os.Parcelable;

/** Stand-in for the ads SDK's AdRequestParcel. */
public abstract class AdRequestParcel implements Parcelable {
    public static Parcelable.Creator<AdRequestParcel> CREATOR;
}
