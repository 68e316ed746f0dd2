/*
 * Signal set over SignalType listeners. Each of its two methods dispatches one fixed action to the
 * set: SignalActions.FIRST or SignalCallbacks.SECOND.
 */
package app.ads;

import java.util.Set;

public final class SignalDispatcher extends SignalSetBase<SignalType> {
    public SignalDispatcher(Set<ListenerEntry<SignalType>> signals) {
        super(signals);
    }

    public final void dispatchFirst() {
        dispatch(SignalActions.FIRST);
    }

    public final void dispatchSecond() {
        dispatch(SignalCallbacks.SECOND);
    }
}
