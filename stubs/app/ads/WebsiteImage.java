package app.ads;

/** Stand-in for the ads SDK's native ad image interface. */
public interface WebsiteImage {
}
