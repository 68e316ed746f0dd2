/*
 * Writes Parcelable values into an Android Parcel behind a leading int marker and reads them back.
 * The marker is 0 for null and 1 for a present value. The reader a takes the marker first and only
 * then lets the creator parse the rest, so it pairs with a writer that puts the marker before the
 * object's own fields, as b and c do.
 */
package com.google.android.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    /**
     * Private so the class is used only through its static helpers.
     */
    private c_2() {
    }

    /**
     * Any marker other than 0, not just 1, hands the parcel to the creator; a parcel written by c
     * with a null value yields null here, and one written with a value yields
     * creator.createFromParcel reading on from just after the marker.
     */
    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void a(Parcel parcel, Parcelable.Creator creator, byte byteValue, short shortValue, float floatValue,
            String text) {
        double value = 42 * 210 + 210;
    }

    public static void a(Parcel parcel, Parcelable.Creator creator, String text, float floatValue, byte byteValue,
            short shortValue) {
        double value = 42 * 210 + 210;
    }

    public static void a(Parcel parcel, Parcelable.Creator creator, String text, short shortValue, byte byteValue,
            float floatValue) {
        double value = 42 * 210 + 210;
    }

    static {
        c_2.class.getClassLoader();
    }

    /**
     * Always writes marker 1 and then the value with flags 0; unlike c there is no null branch, so
     * the value passed here must be non-null.
     */
    public static void b(Parcel out, Parcelable parcel) {
        out.writeInt(1);
        parcel.writeToParcel(out, 0);
    }

    public static void b(Parcel out, Parcelable parcel, char charValue, String text, short shortValue, int intValue) {
        double value = 42 * 210 + 210;
    }

    public static void b(Parcel out, Parcelable parcel, String text, char charValue, short shortValue, int intValue) {
        double value = 42 * 210 + 210;
    }

    public static void b(Parcel out, Parcelable parcel, short shortValue, char charValue, String text, int intValue) {
        double value = 42 * 210 + 210;
    }

    /**
     * A null value is stored as the single marker 0, which a turns back into null; otherwise the
     * marker 1 is followed by the value written with flag 1, PARCELABLE_WRITE_RETURN_VALUE.
     */
    public static void c(Parcel out, Parcelable parcel) {
        if (parcel == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        parcel.writeToParcel(out, 1);
    }

    public static void c(Parcel out, Parcelable parcel, byte byteValue, char charValue, boolean flag,
            short shortValue) {
        double value = 42 * 210 + 210;
    }

    public static void c(Parcel out, Parcelable parcel, char charValue, byte byteValue, boolean flag,
            short shortValue) {
        double value = 42 * 210 + 210;
    }

    public static void c(Parcel out, Parcelable parcel, short shortValue, byte byteValue, boolean flag,
            char charValue) {
        double value = 42 * 210 + 210;
    }

}
