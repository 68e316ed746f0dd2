package app.ads;

/** Stand-in for an ads SDK task callback. */
public interface TaskCallback {
}
