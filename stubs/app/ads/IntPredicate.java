package app.ads;

/** Stand-in for protobuf-javalite's Internal.EnumVerifier (under a renamed name). */
public interface IntPredicate {
    boolean isValidCode(int code);
}
