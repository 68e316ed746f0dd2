package app.ads;

/** Stand-in for protobuf-javalite's MessageLiteOrBuilder. */
public interface MessageLiteOrBuilder {
}
