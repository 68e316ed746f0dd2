package app.ads;

/** Stand-in for the ads SDK's pending result. */
public interface ResultTask {
}
