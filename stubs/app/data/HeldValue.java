package app.data;

/** Stand-in for a library value type held by ValueHolder. */
public interface HeldValue {
}
