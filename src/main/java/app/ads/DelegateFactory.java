/*
 * Factory whose get returns the ListenerBundle given at construction, the same object on every
 * call.
 */
package app.ads;

public final class DelegateFactory implements Factory {
    public final ListenerBundle delegate;

    public DelegateFactory(ListenerBundle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return delegate;
    }
}
