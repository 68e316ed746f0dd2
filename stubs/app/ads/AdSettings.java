package app.ads;

/** Stand-in for a generated protobuf message (ad settings). */
public final class AdSettings {
    public static AdSettings getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
