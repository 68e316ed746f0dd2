package app.ads;

/** Stand-in for protobuf-javalite's RawMessageInfo (under a renamed name). */
public final class MessageLayout {
    public MessageLayout(Object defaultInstance, String info, Object[] objects) {
    }
}
