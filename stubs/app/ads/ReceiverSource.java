package app.ads;

/** Stand-in for the ads SDK's holder of a receiver state. */
public class ReceiverSource {
    public SourceState state;
}
