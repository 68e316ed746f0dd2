package signincore;

import android.os.Parcelable;

/** Stand-in for Play services' sign-in response parcel. */
public abstract class AuthResponse implements Parcelable {
    public static Parcelable.Creator<AuthResponse> CREATOR;
}
