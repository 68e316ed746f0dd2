package app.ads;

/** Stand-in for a generated protobuf enum verifier. */
public final class SettingsEnumVerifier {
    public static final SettingsEnumVerifier INSTANCE = new SettingsEnumVerifier();
}
