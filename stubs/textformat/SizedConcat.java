package textformat;

/** Stand-in for a library string-concatenation helper (sized builder, text + int). */
public final class SizedConcat {
    public static String concatInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
}
