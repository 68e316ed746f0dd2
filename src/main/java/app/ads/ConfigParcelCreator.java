/*
 * Builds a ConfigParcel from a safe-parcel stream. It reads the object header to find where this
 * object's data ends, then reads tagged fields in a loop until that position. Each field's id
 * selects the local it fills. Fields that are absent keep their defaults, and unknown ids are
 * skipped. The constructor arguments follow tag order 1 through 8.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The value returned here is the end position of this object's data, and it bounds the
        // read loop below.
        int end = ParcelReader.readHeader(parcel);
        // These are the defaults for any field the parcel does not contain, such as zero, false or
        // a null flags object.
        boolean muteOnGesture = false;
        int autoplayPolicy = 0;
        boolean limitedAds = false;
        int keepScreenOn = 0;
        boolean clickToExpand = false;
        ParcelableFlags parcelableFlags = null;
        int overlayPos = 0;
        int extraOption = 0;

        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits as the field id. For example, a header of
            // 0x00040003 selects id 3, which is keepScreenOn. The full header is still passed to
            // each reader.
            switch ((char) header)
            {
                default:
                    // Unknown ids are skipped by their header rather than read, so the position
                    // stays aligned for the fields that follow.
                    ParcelReader.skipField(parcel, header);
                    continue;
                case 1:
                    autoplayPolicy = ParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    muteOnGesture = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 3:
                    keepScreenOn = ParcelReader.readInt(parcel, header);
                    continue;
                case 4:
                    limitedAds = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 5:
                    overlayPos = ParcelReader.readInt(parcel, header);
                    continue;
                case 6:
                    parcelableFlags = ParcelReader.readParcelable(parcel, header, ParcelableFlags.CREATOR);
                    continue;
                case 7:
                    clickToExpand = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    extraOption = ParcelReader.readInt(parcel, header);
                    continue;
            }
        }
        // This runs once, after the loop has consumed fields up to end, and checks the final
        // position against end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConfigParcel(autoplayPolicy, muteOnGesture, keepScreenOn, limitedAds, overlayPos, parcelableFlags, clickToExpand,
                extraOption);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ConfigParcel[size];
    }
}
