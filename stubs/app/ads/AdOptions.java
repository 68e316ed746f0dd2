package app.ads;

/** Stand-in for the ads SDK's ad options. */
public class AdOptions {
}
