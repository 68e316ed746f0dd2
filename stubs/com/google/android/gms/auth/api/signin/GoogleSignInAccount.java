package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;

/** Stand-in for Play services' GoogleSignInAccount (only its CREATOR is read). */
public abstract class GoogleSignInAccount implements Parcelable {
    public static Parcelable.Creator<GoogleSignInAccount> CREATOR;
}
