package app.ads;

/** Stand-in for the ads SDK's request configuration. */
public final class AdRequestConfig {
}
