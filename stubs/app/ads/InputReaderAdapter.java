package app.ads;

/** Stand-in for protobuf-javalite's CodedInputStreamReader (under a renamed name). */
public class InputReaderAdapter {
    public InputReaderAdapter(InputDecoder decoder) {
    }
}
