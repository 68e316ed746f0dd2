package app.ads;

/** Stand-in for the ads SDK's request options. */
public final class Options {
}
