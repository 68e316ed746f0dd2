/*
 * Parcelable creator that hands all reading to the ParcelRecord(Parcel) constructor, and allocates
 * typed ParcelRecord arrays for newArray.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ParcelRecord(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ParcelRecord[size];
    }
}
