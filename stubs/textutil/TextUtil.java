// Stand-in for the library string helper that the decompiled CsvWriter calls (a line and its line ending).
package textutil;

public final class TextUtil {
    /**
     * Returns the line followed by the given line ending.
     */
    public static String withLineEnding(String line, String lineEnding) {
        return line + lineEnding;
    }
}
