package app.ads;

import java.io.IOException;

/** Stand-in for protobuf-javalite's Schema (under a renamed name). */
public interface MessageSchema {
    void mergeFrom(Object message, InputReaderAdapter reader, ExtensionRegistryLite registry) throws IOException;

    void makeImmutable(Object message);
}
