package connection;

import android.os.Parcelable;

/** Stand-in for Play services' account info parcel. */
public abstract class AccountInfo implements Parcelable {
    public static Parcelable.Creator<AccountInfo> CREATOR;
}
