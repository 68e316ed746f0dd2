package app.ads;

/** Stand-in for the ads SDK's int receiver. */
public interface IntReceiver {
    void receive(int value);
}
