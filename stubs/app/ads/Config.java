package app.ads;

/** Stand-in for an ads SDK config value. */
public interface Config {
}
