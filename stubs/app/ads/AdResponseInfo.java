package app.ads;

/** Stand-in for the ads SDK's ResponseInfo parcel. */
public final class AdResponseInfo {
    public AdResponseInfo(String label, String adapter, AdResponse response, Object payload) {
    }
}
