/*
 * Builds a new SignalsBundle on each get, combining a request context with a request config.
 */
package app.ads;

public final class SignalsFactory
        implements Factory {
    public final InstanceProvider<RequestContext> signalsProvider;
    public final InstanceProvider<RequestConfig> configProvider;

    public SignalsFactory(InstanceProvider<RequestContext> signalsProvider,
                          InstanceProvider<RequestConfig> configProvider) {
        this.signalsProvider = signalsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The provider is cast to RequestContextModule and provide() is called, rather than get(),
        // so it must be that class or a ClassCastException follows.
        Object signals = ((RequestContextModule) signalsProvider).provide();
        Object config = configProvider.get();
        return new SignalsBundle((RequestContext) signals, (RequestConfig) config);
    }
}
