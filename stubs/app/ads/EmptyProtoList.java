package app.ads;

/** Stand-in for protobuf-javalite's empty ProtobufArrayList (under a renamed name). */
public final class EmptyProtoList {
    public static ProtoList<?> INSTANCE;
}
