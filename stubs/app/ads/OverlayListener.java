package app.ads;

/** Stand-in for the ads SDK's overlay listener. */
public interface OverlayListener {
}
