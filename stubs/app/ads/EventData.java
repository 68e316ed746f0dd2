package app.ads;

/** Stand-in for the ads SDK's event payload. */
public final class EventData {
}
