package app.ads;

/** Stand-in for an ads SDK string-resolving strategy (not rebuilt). */
public final class FirstEncodingStrategy extends EncodingStrategy {
    @Override
    public String resolve(String encoded, String expected) {
        throw new UnsupportedOperationException();
    }
}
