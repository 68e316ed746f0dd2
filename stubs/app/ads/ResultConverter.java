package app.ads;

/** Stand-in for a Guava-like AsyncFunction of the ads SDK. */
public interface ResultConverter {
    ResultTask convert(Object input);
}
