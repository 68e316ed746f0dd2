package app.ads;

/** Stand-in for the ads SDK's listener action constant. */
public final class SignalCallbacks {
    public static ListenerAction SECOND;
}
