package app.ads;

/** Stand-in for the ads SDK's client registry. */
public abstract class ClientRegistry {
    public static ClientRegistry INSTANCE;
    public RemoteClientFactory clientFactory;
}
