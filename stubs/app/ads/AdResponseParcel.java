package app.ads;

import android.os.Parcelable;

/** Stand-in for the ads SDK's AdResponseParcel. */
public abstract class AdResponseParcel implements Parcelable {
    public static Parcelable.Creator<AdResponseParcel> CREATOR;
}
