package builders;

public final class TextBuilders {
    /**
     * Returns a new builder that starts with the given text.
     */
    public static StringBuilder wrap(String text) {
        return new StringBuilder().append(text);
    }
}
