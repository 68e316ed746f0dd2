/*
 * Every method throws UnsupportedOperationException, whereas Play services' SafeParcelWriter
 * writes the headers and fields into the parcel.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' SafeParcelWriter (not rebuilt). */
public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        throw new UnsupportedOperationException();
    }

    public static void endHeader(Parcel parcel, int start) {
        throw new UnsupportedOperationException();
    }

    public static int beginObject(Parcel parcel, int id) {
        throw new UnsupportedOperationException();
    }

    public static void finishObject(Parcel parcel, int start) {
        throw new UnsupportedOperationException();
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        throw new UnsupportedOperationException();
    }

    public static void writeString(Parcel parcel, int id, String value) {
        throw new UnsupportedOperationException();
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        throw new UnsupportedOperationException();
    }
}
