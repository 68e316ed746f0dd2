package app.ads;

/** Stand-in for a generated protobuf message (settings header). */
public final class SettingsHeader {
}
