package app.ads;

/** Stand-in for the ads SDK's listener bundle. */
public final class ListenerBundle {
}
