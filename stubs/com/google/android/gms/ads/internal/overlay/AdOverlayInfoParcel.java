package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcelable;

/** Stand-in for the ads SDK's AdOverlayInfoParcel as the obfuscated code reads it. */
public abstract class AdOverlayInfoParcel implements Parcelable {
    public int s;
    public Object k;
    public ClientJarInfo u;
    public ClickTarget j;
    public EventTarget G;
    public ActivityHolder l;
    public LaunchInfo i;
    public Object q;

    /** Stand-in for the parcel's client-jar info. */
    public static class ClientJarInfo {
        public boolean useClientJar;
    }

    /** Stand-in for the parcel's click listener. */
    public interface ClickTarget {
        void onClicked();
    }

    /** Stand-in for the parcel's event listener. */
    public interface EventTarget {
        void onEvent();
    }

    /** Stand-in for the parcel's ad WebView holder. */
    public interface ActivityHolder {
        Activity getActivity();
    }

    /** Stand-in for the parcel's launch info. */
    public static class LaunchInfo {
        public boolean preferActivityContext;
        public Object payload;
    }
}
