/*
 * Delivers a fixed int to a receiver: run casts its target to IntReceiver and passes the value
 * stored at construction.
 */
package app.ads;

public final class IntSetterAction implements ObjectAction {

    public final ReceiverSource holder;
    public final int value;

    public IntSetterAction(ReceiverSource holder, int value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run(Object target) {
        ReceiverSource source = this.holder;
        int value = this.value;
        // Any target that is not an IntReceiver fails here with ClassCastException.
        IntReceiver receiver = (IntReceiver) target;
        SourceState state = source.state;
        receiver.receive(value);
    }
}
