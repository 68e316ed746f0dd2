package app.ads;

/** Stand-in for the ads SDK's overlay options. */
public final class OverlayOptions {
}
