/*
 * Reads optional Parcelable values from a Parcel, where an int written ahead of each value tells
 * whether the value follows. The sign-in binder stub uses this to unpack each transaction's
 * arguments in order.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    // Unused flag
    public static final int NULL_FLAG;

    static {
        NULL_FLAG = 0;
        ParcelUtils.class.getClassLoader();
    }

    // Reads a Parcelable from a Parcel, or null if the flag indicates null
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag is always consumed. On 0 nothing more is read and null is returned; on any
        // other value the creator reads the object from the current position. For example, a
        // parcel holding 1 and then a Status yields that Status.
        if (parcel.readInt() == 0) {
            return null;
        } else {
            return creator.createFromParcel(parcel);
        }
    }

    // Does nothing
    public static void noOpIntCharBooleanString(Parcel parcel, Parcelable.Creator creator, int unused1, char unused2, boolean unused3, String unused4) {
        double dummy = 210.0 + 210.0 * 42.0;
    }

    // Does nothing
    public static void noOpStringBooleanCharInt(Parcel parcel, Parcelable.Creator creator, String unused1, boolean unused2, char unused3, int unused4) {
        double dummy = 210.0 + 210.0 * 42.0;
    }

    // Does nothing
    public static void noOpBooleanCharIntString(Parcel parcel, Parcelable.Creator creator, boolean unused1, char unused2, int unused3, String unused4) {
        double dummy = 210.0 + 210.0 * 42.0;
    }
}
