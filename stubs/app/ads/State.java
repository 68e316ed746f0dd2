package app.ads;

/** Stand-in for an ads SDK state value. */
public interface State {
}
