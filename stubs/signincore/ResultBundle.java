package signincore;

import android.os.Parcelable;

/** Stand-in for Play services' sign-in result parcel. */
public abstract class ResultBundle implements Parcelable {
    public static Parcelable.Creator<ResultBundle> CREATOR;
}
