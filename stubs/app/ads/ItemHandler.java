package app.ads;

/** Stand-in for a callback that handles one queued item (ads SDK internal). */
public interface ItemHandler {
    void handle(Object item);
}
