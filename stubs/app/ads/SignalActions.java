package app.ads;

/** Stand-in for the ads SDK's listener action constant. */
public final class SignalActions {
    public static ListenerAction FIRST;
}
