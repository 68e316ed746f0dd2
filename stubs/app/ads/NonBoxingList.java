package app.ads;

/** Stand-in for protobuf-javalite's Internal.DoubleList (under a renamed name). */
public interface NonBoxingList extends GrowableList {
}
