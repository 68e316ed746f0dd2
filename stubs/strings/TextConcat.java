package strings;

/** Stand-in for a library string-concatenation helper (three parts). */
public final class TextConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
