package app.ads;

/** Stand-in for protobuf-javalite's RawMessageInfo (under a renamed name). */
public final class MessageSchemaInfo {
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
