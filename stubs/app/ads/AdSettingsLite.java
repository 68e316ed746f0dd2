package app.ads;

/** Stand-in for a generated protobuf message (ad settings). */
public final class AdSettingsLite {
    public static AdSettingsLite getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
