package app.ads;

/** Stand-in for an ads SDK lock object. */
public final class LockHolder {
}
