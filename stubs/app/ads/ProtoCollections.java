package app.ads;

/** Stand-in for protobuf-javalite's empty ProtobufList constant (under a renamed name). */
public final class ProtoCollections {
    public static ProtoList<?> EMPTY_LIST;
}
