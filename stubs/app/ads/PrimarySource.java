package app.ads;

/** Stand-in for an ads SDK signal source. */
public interface PrimarySource {
}
