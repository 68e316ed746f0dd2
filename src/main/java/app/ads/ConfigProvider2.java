/*
 * Supplies a listener paired with an executor, with selector choosing both the listener type and
 * the executor.
 */
package app.ads;

/**
 * Each get calls delegate.get() again and wraps the result in a new ListenerWithExecutor.
 */
public final class ConfigProvider2 implements ValueProvider {
    public final Provider2 delegate;
    public final int selector;
    public final Object argument;

    public ConfigProvider2(Object argument, Provider2 delegate, int selector) {
        this.selector = selector;
        this.argument = argument;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Selector 0 wraps an AdEventListener with the background executor. Any other value,
        // negatives included, wraps a VideoEventListener with the main executor. A delegate result
        // of the wrong type throws ClassCastException.
        switch (selector) {
            case 0:
                return new ListenerWithExecutor<>(((AdEventListener) delegate.get()), ThreadPools.backgroundExecutor);
            default:
                return new ListenerWithExecutor<>(((VideoEventListener) delegate.get()), ThreadPools.mainExecutor);
        }
    }
}
