/*
 * Every method throws UnsupportedOperationException, whereas Play services' SafeParcelReader reads
 * the parcel's headers and fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' SafeParcelReader (not rebuilt). */
public final class ParcelReader {
    public static int readHeader(Parcel parcel) {
        throw new UnsupportedOperationException();
    }

    public static void skipField(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static int readInt(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        throw new UnsupportedOperationException();
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        throw new UnsupportedOperationException();
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        throw new UnsupportedOperationException();
    }
}
