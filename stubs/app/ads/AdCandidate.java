package app.ads;

import android.os.Bundle;

/** Stand-in for the ads SDK's ad request parcel. */
public abstract class AdCandidate {
    public Object adFormat;
    public Bundle extras;
}
