package app.ads;

/** Stand-in for the ads SDK's ad size parcel. */
public final class AdSizeSpec {
    public static AdSizeSpec DEFAULT;
}
