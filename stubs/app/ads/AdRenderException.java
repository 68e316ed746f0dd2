package app.ads;

/** Stand-in for the ads SDK's render exception. */
public class AdRenderException extends Exception {
}
