package app.ads;

/** Stand-in for protobuf-javalite's MessageLiteOrBuilder (under a renamed name). */
public interface MessageAccessor {
}
