package app.ads;

import java.util.List;

/** Stand-in for protobuf-javalite's Internal.ProtobufList with mutableCopyWithCapacity (under a renamed name). */
public interface GrowableList extends List {
    GrowableList copyWithCapacity(int capacity);
}
