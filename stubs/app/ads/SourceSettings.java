package app.ads;

/** Stand-in for an ads SDK settings value. */
public interface SourceSettings {
}
