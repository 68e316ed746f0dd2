package com.google.android.gms.common.api;

import android.os.Parcelable;

/** Stand-in for Play services' Status (only its CREATOR is read). */
public abstract class Status implements Parcelable {
    public static Parcelable.Creator<Status> CREATOR;
}
