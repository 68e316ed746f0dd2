package app.ads;

/** Stand-in for protobuf-javalite's RawMessageInfo (under a renamed name). */
public final class MessageFieldInfo {
    public MessageFieldInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
