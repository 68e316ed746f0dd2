package app.ads;

/** Stand-in for a generated protobuf message (signals payload). */
public final class SignalsPayload {
    public static SignalsPayload getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
