// Stand-in for the library string-builder helper that the decompiled CsvWriter calls (wrap a text in a StringBuilder).
package builders;

public final class TextBuilders {
    /**
     * Returns a new builder that starts with the given text.
     */
    public static StringBuilder wrap(String text) {
        return new StringBuilder().append(text);
    }
}
