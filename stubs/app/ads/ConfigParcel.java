package app.ads;

/** Stand-in for the ads SDK's options parcel read by ConfigParcelCreator. */
public final class ConfigParcel {
    public ConfigParcel(int autoplayPolicy, boolean muteOnGesture, int keepScreenOn, boolean limitedAds, int overlayPosition,
                        ParcelableFlags flags, boolean clickToExpand, int extraOption) {
    }
}
