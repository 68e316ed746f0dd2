package app.ads;

/** Stand-in for the ads SDK's result delegate. */
public interface ResultDelegate {
    ResultTask apply(Object value);
}
