package app.ads;

/** Stand-in for a generated protobuf message (session info). */
public final class SessionInfo {
    public static SessionInfo getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
