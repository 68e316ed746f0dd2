package app.ads;

/** Stand-in for the ads SDK's remote client factory. */
public abstract class RemoteClientFactory {
}
