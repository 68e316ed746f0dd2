package app.ads;

/** Stand-in for the ads SDK's signal listener type. */
public interface SignalType {
}
