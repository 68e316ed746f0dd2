package app.ads;

/** Stand-in for protobuf-javalite's RawMessageInfo. */
public final class RawMessageInfo {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
