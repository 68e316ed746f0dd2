package app.ads;

/** Stand-in for a generated protobuf message (ad request item). */
public final class AdRequestItem {
}
