package app.ads;

/** Stand-in for protobuf-javalite's Internal.IntList (under a renamed name). */
public interface IntList {
}
