package signincore;

import android.os.Parcelable;

/** Stand-in for Play services' sign-in connection parcel. */
public abstract class ConnectionInfo implements Parcelable {
    public static Parcelable.Creator<ConnectionInfo> CREATOR;
}
