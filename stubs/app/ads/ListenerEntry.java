package app.ads;

/** Stand-in for the ads SDK's listener with its executor. */
public final class ListenerEntry<T> {
}
