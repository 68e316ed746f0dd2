package app.ads;

/** Stand-in for the ads SDK's receiver state. */
public class SourceState {
}
