package app.ads;

/** Stand-in for protobuf-javalite's CodedInputStream (under a renamed name). */
public abstract class InputDecoder {
    public InputReaderAdapter readerAdapter;

    public abstract void verifyLastTag(int tag) throws MessageParseException;
}
