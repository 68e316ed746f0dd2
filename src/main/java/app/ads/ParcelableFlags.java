/*
 * Immutable holder of three booleans that is written as a safe parcel, and CREATOR reads it back.
 * It can be built directly or copied from a FlagOptions object's three flags.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import options.FlagOptions;
import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

public final class ParcelableFlags extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelableFlagsCreator();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public ParcelableFlags(FlagOptions flags) {
        this(flags.firstFlag, flags.secondFlag, flags.thirdFlag);
    }

    public ParcelableFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns a position that endHeader uses to close off this object's block once
        // the fields are written.
        int pos = ParcelWriter.beginHeader(out, 20293);
        // The flags are written with field ids 2, 3 and 4, so the reading creator must map the
        // same ids to the same flags.
        ParcelWriter.writeBoolean(out, 2, this.firstFlag);
        ParcelWriter.writeBoolean(out, 3, this.secondFlag);
        ParcelWriter.writeBoolean(out, 4, this.thirdFlag);
        ParcelWriter.endHeader(out, pos);
    }
}
