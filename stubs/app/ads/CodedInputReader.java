package app.ads;

/** Stand-in for protobuf-javalite's ByteString / CodedInputStream source (under a renamed name). */
public abstract class CodedInputReader {
    public static final CodedInputReader EMPTY = null;

    public abstract InputDecoder newDecoder();
}
