package app.ads;

/** Stand-in for an ads SDK result source. */
public interface ResultSource {
}
