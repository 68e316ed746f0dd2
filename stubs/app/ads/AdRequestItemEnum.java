package app.ads;

/** Stand-in for a generated protobuf enum (its verifier). */
public final class AdRequestItemEnum {
    public static Object VERIFIER;
}
