package app.ads;

import java.util.List;

/** Stand-in for protobuf-javalite's Internal.ProtobufList (under a renamed name). */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();
}
