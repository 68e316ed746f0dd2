package app.ads;

/** Stand-in for a generated protobuf message (settings detail). */
public final class SettingsDetail {
}
