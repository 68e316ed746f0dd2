package app.ads;

/** Stand-in for a generated protobuf message (ad signals defaults). */
public final class AdSignalsDefaults {
    public static AdSignalsDefaults getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
