package app.ads;

import java.util.Set;

/** Stand-in for the ads SDK's listener set dispatcher. */
public abstract class SignalSetBase<T> {
    protected SignalSetBase(Set<ListenerEntry<T>> listeners) {
    }

    protected final void dispatch(ListenerAction action) {
        throw new UnsupportedOperationException();
    }
}
