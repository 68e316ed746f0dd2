package app.ads;

/** Stand-in for the ads SDK's ad presenter parameters. */
public final class AdPresenterParams {
}
