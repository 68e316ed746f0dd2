package app.ads;

/** Stand-in for protobuf-javalite's IntArrayList (under a renamed name). */
public abstract class IntArrayList implements IntList {
    public static IntArrayList EMPTY;
}
