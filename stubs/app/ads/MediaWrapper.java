package app.ads;

import android.os.Parcel;
import wrapper.WrappedObject;

/** Stand-in for Play services' IObjectWrapper stub (reads one from a reply). */
public final class MediaWrapper {
    public static WrappedObject fromReply(Parcel reply) {
        throw new UnsupportedOperationException();
    }
}
